/*
 * Wraps one ASN.1 ENUMERATED value with two named constants, 1 and 2. Encode and decode pass the
 * int through unchanged, and print writes the bare number and ignores indent.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public
class FashionType implements ASN1Type
{


	public FashionType()
	{
		super();
	}


	public FashionType(int arg)
	{
		super();
		value = arg;
	}


	public FashionType(FashionType arg)
	{
		super();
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


	public void print(PrintStream os, int indent)
	{
		os.print(value);
	}


	public void print(PrintStream os)
	{
		print(os, 0);
	}


	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public static final int IFASHION = 1;
	public static final int IGROUPON = 2;

	/**
	 * Decode stores any number it receives without checking it against the constants, and the
	 * default constructor leaves 0.
	 */
	public int value;
}
