/*
 * Wraps one int as an ASN.1 ENUMERATED value, encoding and decoding it directly and printing it as
 * a bare number.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Definition of type LotteryLevelType
public class LotteryLevelType implements ASN1Type
{
	/**
	 * These are the named codes for value, but encode and decode pass any int through without
	 * checking it against them.
	 */
	public final static int IREALITY = 1;
	public final static int IVIRTUAL = 2;
	public final static int ICOMPLEX = 3;

	public int value;

	/**
	 * Leaves value at 0, which matches none of the named constants.
	 */
	public LotteryLevelType()
	{
	}

	public LotteryLevelType(int arg)
	{
		value = arg;
	}

	public LotteryLevelType(LotteryLevelType arg)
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
