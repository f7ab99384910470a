/*
 * Wraps one int as an ASN.1 ENUMERATED value whose constants run from 1 to 6. encode and decode
 * pass the number through unchecked, and print and toString show the bare number.
 */
package com.eltezo.asn.trade;

public class RedirectDocumentColumns implements com.ibm.asn1.ASN1Type {

	public static final int IDOC = 1;
	public static final int IBRAND = 2;
	public static final int IVENDEE = 3;
	public static final int IVENDER = 4;
	public static final int ICTIME = 5;
	public static final int IETIME = 6;

	/**
	 * Defaults to 0, outside the constants' range, and decode accepts any number the decoder
	 * returns.
	 */
	public int value;
	public RedirectDocumentColumns(){}

	public RedirectDocumentColumns(int arg) {
		value = arg;
	}

	public RedirectDocumentColumns(RedirectDocumentColumns arg) {
		value = arg.value;
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		value = dec.decodeEnumeration();
	}

	public void print(java.io.PrintStream os, int indent) {
		os.print(value);
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
