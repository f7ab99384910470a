/*
 * Wraps one ASN.1 ENUMERATED value with three named constants. Encode and decode pass the int
 * through unchanged, and print writes the bare number.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public
class GrouponRuleColumns implements ASN1Type
{


	public GrouponRuleColumns()
	{
		super();
	}


	public GrouponRuleColumns(int arg)
	{
		super();
		value = arg;
	}


	public GrouponRuleColumns(GrouponRuleColumns arg)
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
	/**
	 * These numbers differ from FashionRuleColumns, where 2 is IBONUS and 4 is ILIMIT, so values
	 * from the two enumerations cannot be swapped.
	 */
	public static final int ILIMIT = 2;
	public static final int IBONUS = 3;

	public int value;
}
