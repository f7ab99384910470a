package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Column selector sent as an ASN.1 ENUMERATED. The value is meant to hold one of the constants
 * below.
 */
public class VirtualBonusMonthReportColumns implements ASN1Type {
	public final static int IUSER = 1;
	public final static int ISHARER = 2;
	public final static int IVENDER = 3;
	public final static int IBRAND = 4;
	public final static int IMONTH = 5;
	public final static int IMONEYALL = 6;
	public final static int IMONEYSHARE = 7;
	
	/**
	 * Starts at 0, which matches no constant. Encode and decode pass any int through unchecked.
	 */
	public int value;
	/**
	 * Empty Constructor
	 */
	public VirtualBonusMonthReportColumns() {
	}

	/**
	 * Constructor from int value
	 */
	public VirtualBonusMonthReportColumns(int arg) {
		value = arg;
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public VirtualBonusMonthReportColumns(VirtualBonusMonthReportColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints the bare number, and indent is not used.
	 */
	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
