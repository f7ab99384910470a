/*
 * Wraps an int coded as an ASN.1 ENUMERATED, with named constants IVIRTUAL (1) and IRELATION (2).
 */
package com.eltezo.asn.express;

public class VirtualRelationColumns implements com.ibm.asn1.ASN1Type {
	public static final int IVIRTUAL = 1;
	public static final int IRELATION = 2;

	public int value;

	public VirtualRelationColumns() {
		// Zero matches neither constant, and decode stores whatever enumeration value it reads
		// without checking it.
		value = 0;
	}

	public VirtualRelationColumns(int arg) {
		value = arg;
	}

	public VirtualRelationColumns(VirtualRelationColumns arg) {
		value = arg.value;
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints the bare number; indent is not used because the value fits on one line.
	 */
	public void print(java.io.PrintStream os, int indent) { os.print(value); }

	public void print(java.io.PrintStream os) { print(os, 0); }

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
