/*
 * Wraps one ASN.1 ENUMERATED value whose four constants carry the names of the FashionRule fields.
 * Encode and decode pass the int through unchanged, and print writes the bare number and ignores
 * indent.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public
class FashionRuleColumns implements ASN1Type
{


	public FashionRuleColumns()
	{
		super();
	}


	public FashionRuleColumns(int arg)
	{
		super();
		value = arg;
	}


	public FashionRuleColumns(FashionRuleColumns arg)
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

	public static final int IMDSE = 1;
	public static final int IBONUS = 2;
	public static final int IOFFSET = 3;
	public static final int ILIMIT = 4;

	/**
	 * The value is not checked against the constants: decode stores whatever number arrives, and
	 * the default constructor leaves 0, which matches none of them.
	 */
	public int value;
}
