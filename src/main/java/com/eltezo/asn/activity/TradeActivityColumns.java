/*
 * Represents one value of an ASN.1 ENUMERATED whose named values run from IACTIVITY = 1 to IREMARK
 * = 11. The value is stored as a plain int, which encode writes and decode reads directly.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class TradeActivityColumns implements ASN1Type {

	/**
	 * Not checked against the constants: the default constructor leaves it at 0, and decode stores
	 * whatever number the data carries.
	 */
	public int value;

	public static final int IACTIVITY = 1;
	public static final int IBRAND = 2;
	public static final int ITYPE = 3;
	public static final int INAME = 4;
	public static final int IANIMATION = 5;
	public static final int IALGORITHM = 6;
	public static final int IATTACH = 7;
	public static final int IENABLE = 8;
	public static final int IACTIVE = 9;
	public static final int ICTIME = 10;
	public static final int IREMARK = 11;

	public TradeActivityColumns() {
		super();
	}

	public TradeActivityColumns(int arg) {
		super();
		value = arg;
	}

	public TradeActivityColumns(TradeActivityColumns arg) {
		super();
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints only the number, for example 4 for INAME, and ignores indent.
	 */
	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
