/*
 * Wraps one int sent as an ASN.1 ENUMERATED; encode, decode and print pass value through
 * unchanged, print writing the bare number.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**					MdseSpecType.java 				*/


public class MdseSpecType implements ASN1Type {

	public static final int INORMAL	= 1;
	public static final int IEXTENAL = 2;

	/**
	 * Never checked against the constants; the no-arg constructor leaves it 0, which matches
	 * neither.
	 */
	public int value;

	public MdseSpecType() {
	}

	public MdseSpecType(int arg) {
		value = arg;
	}

	public MdseSpecType(MdseSpecType arg) {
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
	 * Closing the stream flushes print's output into memory before it becomes a String in the
	 * platform charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
