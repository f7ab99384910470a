package com.ibm.util;

/**
* Info about a module
*/
public class ModuleInfo {

	private int major;
	private int minor;
	private String variant;
	private String name;
	private String description;

	public String name() {
		return name;
	}

	public int majorVersion() { return major; }
	public int minorVersion() { return minor; }
	public String variantTag() { return variant; }

	public String description() { return description; }

	/**
	 * True only when the majors are equal and this minor is equal to or greater than the given one;
	 * an empty variant tag here accepts any requested variant.
	 */
	public boolean compatibleWith(int major, int minor, String variant) {
		return ((majorVersion() == major)
			&&(minorVersion() >= minor)
			&&((variantTag().length() == 0)
			|| (variantTag().compareTo(variant) == 0)));
	}

	/**
	 * Gives e.g. "core 2.1-beta"; the dash and tag are left out when the tag is empty.
	 */
	public String toString() {
		return (name()+" "+majorVersion()+"."+minorVersion()+
			((variantTag().length() == 0 ? "" : "-"+variantTag())));
	}

	/**
	* create a module info
	*/
	public ModuleInfo(int major, int minor, String variant, String name, String description) {
		this.major = major;
		this.minor = minor;
		this.variant = variant;
		this.name = name;
		this.description = description;
	}

}
