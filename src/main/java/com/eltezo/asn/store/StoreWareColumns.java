/*
 * Wraps a single int as an ASN.1 ENUMERATED value: encode and decode hand it straight to the
 * encoder and decoder, print writes the bare number with no indentation, and toString captures
 * that output through an in-memory stream.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreWareColumns implements ASN1Type {
	/**
	 * Holds the enumeration code; nothing checks it against the five constants below, so encode
	 * writes any stored int and decode replaces it with whatever number arrives.
	 */
	public int value;

	public static final int IUSER = 1;

	public static final int IBRAND = 2;

	public static final int IMDSE = 3;

	public static final int ICTIME = 4;

	public static final int IPRIORITY = 5;

	/** default constructor */
	public StoreWareColumns() {
		return;
	}

	/** initializing constructor */
	public StoreWareColumns(int arg) {
		value = arg;
	}

	/** initializing constructor */
	public StoreWareColumns(StoreWareColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream ps, int n) {
		ps.print(this.value);
	}

	public void print(PrintStream ps) {
		this.print(ps, 0);
	}

	/**
	 * return this StoreWareColumns as String.
	 */
	public String toString() {
		// Redirect the output
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);

		this.print(ps);

		ps.close();
		return baos.toString();
	}
}
