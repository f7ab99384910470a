/*
 * Wraps a single int sent as an ASN.1 ENUMERATED, with ITOPIC through ICTIME naming the values 1
 * to 4.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ForumPraiseColumns implements ASN1Type
{
	public static final int ITOPIC = 1;
	public static final int IUSER = 2;
	public static final int IBRAND = 3;
	public static final int ICTIME = 4;
	/**
	 * Not checked against the constants on construction or decode; the no-argument constructor
	 * leaves it 0, which matches none of them.
	 */
	public int value;

	public ForumPraiseColumns()
	{
	}

	public ForumPraiseColumns(int arg)
	{
		value = arg;
	}

	public ForumPraiseColumns(ForumPraiseColumns arg)
	{
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	/**
	 * Ignores indent and prints only the raw number, for example 3 rather than IBRAND.
	 */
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
}
