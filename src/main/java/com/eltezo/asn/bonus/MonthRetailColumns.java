/*
 * Wraps one ASN.1 ENUMERATED value that selects a column of a monthly retail row. The constants
 * number the columns 1 to 9 in the field order of MonthRetailHeader followed by MonthRetail.
 * encode and decode carry only the int, and print writes it as a bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MonthRetailColumns implements ASN1Type {

	public static final int	IVENDEE = 0x01;
	public static final int	IVENDER = 0x02;
	public static final int	IMONTH = 0x03;
	public static final int	IMONEY = 0x04;
	public static final int	IRANKMONEY = 0x05;
	public static final int	IBONUSALL = 0x06;
	public static final int	IRANKBONUSALL = 0x07;
	public static final int	IBONUSNET = 0x08;
	public static final int	IRANKBONUSNET = 0x09;

	/**
	 * Neither encode nor decode checks this against the constants. The default constructor leaves
	 * it 0, which matches none of them.
	 */
	public int value;

	// Default constructor

	public MonthRetailColumns() {
	}

	// Init constructor

	public MonthRetailColumns(int arg) {
		value = arg;
	}

	// Copy constructor

	public MonthRetailColumns(MonthRetailColumns arg) {
		value = arg.value;
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		enc.encodeEnumeration(value);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		value = dec.decodeEnumeration();
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;

		baos = new java.io.ByteArrayOutputStream();
		ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();

		return baos.toString();
	}

}

/* End of MonthRetailColumns.java */
