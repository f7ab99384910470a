/*
 * Carries a refund document status as an int encoded as an ASN.1 ENUMERATED. The constants name
 * the values 1 to 4. The no-arg constructor leaves value at 0, and neither encode nor decode
 * checks that value matches a constant.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefundDocumentStatus implements ASN1Type {

	public static final int IPREPARED = 1;

	public static final int IEXPRESSING = 2;

	public static final int IDEFRAYING = 3;

	public static final int ICLOSED = 4;

	public int value;

	public RefundDocumentStatus() {
	}

	public RefundDocumentStatus(int arg) {
		value = arg;
	}

	public RefundDocumentStatus(RefundDocumentStatus arg) {
		value = arg.value;
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints only the number and ignores indent.
	 */
	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
