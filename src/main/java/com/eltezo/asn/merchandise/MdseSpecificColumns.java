/*
 * Wraps one int carried as an ASN.1 ENUMERATED, with four named constants numbered 1 to 4. encode,
 * decode and print use value unchanged.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**		MdseSpecificColumns.java					*/

public class MdseSpecificColumns implements ASN1Type {
	public static final int IMDSE		= 1;
	public static final int ISPEC		= 2;
	public static final int ITYPE		= 3;
	public static final int INAME		= 4;

	/**
	 * No range check: decode stores whatever the decoder returns, and the no-arg default of 0
	 * matches none of the constants.
	 */
	public int value;

	public MdseSpecificColumns() {
	}

	public MdseSpecificColumns(int arg) {
		value = arg;
	}

	public MdseSpecificColumns(MdseSpecificColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * print goes into an in-memory buffer, which is flushed on close and returned as a String.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
