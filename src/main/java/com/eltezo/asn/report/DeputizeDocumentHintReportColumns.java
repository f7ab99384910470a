/*
 * Wraps a single int encoded as an ASN.1 ENUMERATED; the constants name report columns numbered 1
 * to 5. Every method reads or writes the one value field. encode and decode pass the number
 * through unchecked.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeDocumentHintReportColumns implements ASN1Type {
	public static final int IVENDER = 1;
	public static final int IVENDEE = 2;
	public static final int ITYPE = 3;
	public static final int ISTATUS = 4;
	public static final int IDOCHINT = 5;
	/**
	 * Defaults to 0 under the no-arg constructor, which matches none of the constants.
	 */
	public int value;

	public DeputizeDocumentHintReportColumns() { }

	public DeputizeDocumentHintReportColumns(int initValue) {
		this.value = initValue;
	}

	public DeputizeDocumentHintReportColumns(DeputizeDocumentHintReportColumns source) {
		this.value = source.value;
	}

	/**
	 * Writes value as-is; an int outside 1 to 5 is still encoded.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.encodeEnumeration(this.value);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		this.value = decoder.decodeEnumeration();
	}

	/**
	 * Prints just the number, so the indent argument has no effect.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		printer.print(this.value);
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
