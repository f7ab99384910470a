package com.ibm.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

/**
* Bundle of indexed strings.  A key is four control characters, the
* third and fourth of which encode the index of the string, followed
* by the default text that is returned when no string is found at
* that index.
*/
public class StringBundle extends ResourceBundle {

	/**
	* Key tag
	*/
	public static final String TAG = "\004\002\001\001";

	/**
	* Generate a bundle for a particular name
	* The bundle name is in the Java style, e.g., com.ibm.foo.Bundle
	*/
	public static StringBundle getStringBundle(String name) {
		// Any failure, including a bundle of another class, gives an empty bundle that returns the
		// default texts.
		StringBundle bundle = null;
		try {
			bundle = (StringBundle)ResourceBundle.getBundle(name);
		} catch (Exception e) {
			// no bundle found, fall back to the default texts
			bundle = new StringBundle();
		}
		return bundle;
	}

	/**
	* Generate a bundle for a particular name
	* The bundle name is in the Java style, e.g., com.ibm.foo.Bundle
	*/
	public static StringBundle getStringBundle(String name, Locale locale) {
		StringBundle bundle = null;
		try {
			// Only a missing bundle falls back here; a bundle of another class throws
			// ClassCastException to the caller.
			bundle = (StringBundle)ResourceBundle.getBundle(name, locale);
		} catch (MissingResourceException e) {
			// no bundle found, fall back to the default texts
			bundle = new StringBundle();
		}
		return bundle;
	}

	public String format(String key, Object args[]) {
		// Placeholders {0}, {1}... in the found text are replaced by args.
		return MessageFormat.format(getString(key), args);
	}

	public String format(String key) {
		return getString(key);
	}

	public String format(String key, Object arg) {
		return format(key, new Object[] { arg });
	}

	public String format(String key, Object arg1, Object arg2) {
		return format(key, new Object[] { arg1, arg2 });
	}

	public String format(String key, 
		Object arg1, Object arg2, Object arg3) {
		return format(key, new Object[] { arg1, arg2, arg3 });
	}

	/**
	* Get object from bundle.
	* @param key four tag characters followed by the default text;
	* the third and fourth characters give the index of the string
	*/
	protected Object handleGetObject(String key) 
		throws MissingResourceException {

		if (key.length() < 4) {
			throw new IllegalArgumentException("String too short");
		}

		// Index from the third and fourth chars in base 127, each offset by one: chars 2 and 3
		// give (2-1)*127 + 3-1 = 129.
		int index = (key.charAt(2)-1)*127+key.charAt(3)-1;

		// With no strings, or an index past the end, the text after the four key chars is
		// returned.
		return ( strings != null && index < strings.length
			? strings[index]
			: key.substring(4));
	}

	/**
	 * Keys are the decimal indexes "0" to n-1; strings must be set first.
	 */
	public java.util.Enumeration getKeys() {
		return new EnumKeys(strings.length);
	}

	private static class EnumKeys implements Enumeration {
		int i = 0, n;
		public boolean hasMoreElements() {
			return i < n; 
		}
		public Object nextElement() {
			String s = Integer.toString(i);
			if (i < n) i++;
			else throw new NoSuchElementException(s);
			return s;
		}
		EnumKeys(int N) { n = N; }
	}

	protected String strings[];

	public void setStrings(String strings[]) {
		this.strings = strings;
	}

	public StringBundle() {}

	public StringBundle(String strings[]) {
		this.strings = strings;
	}

}
