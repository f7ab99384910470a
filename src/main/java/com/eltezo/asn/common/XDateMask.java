package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Date selection mask to select a part within a date field
 */
public class XDateMask implements ASN1Type {
	/**
	 * Enumeration values for the date part to select, from seconds (0) up to years (5).
	 */
	public static final int ISECOND = 0;
	public static final int IMINUTE = 1;
	public static final int IHOUR   = 2;
	public static final int IDAY    = 3;
	public static final int IMONTH  = 4;
	public static final int IYEAR   = 5;
	public int value;

	/**
	 * Create default instance
	 */
	public XDateMask() {}

	/**
	 * Create instance with the given value
	 * @param toCopy Enumeration value to use
	 */
	public XDateMask(final int toCopy) {
		// The value is not checked, so any int can be stored and encoded.
		value = toCopy;
	}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XDateMask(final XDateMask toCopy) {
		value = toCopy.value;
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		// Encoded as an ASN.1 ENUMERATED holding the raw int.
		enc.encodeEnumeration(value);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		// Prints only the number, for example 3 for IDAY, with no braces and no indent.
		os.print(value);
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 *
	 * @param os The PrintStream to write to
	 */
	public void print(final PrintStream os) { print(os, 0); }

	/**
	 * Convert instance value to String.
	 * The value will be written in ASN text form.
	 *
	 * @return A String representing the instance value.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
