/*
 * Holds one int chosen from the constants 1 to 9 and moves it in and out of an ASN.1 stream as an
 * ENUMERATED value; print writes the bare number and toString captures that same output as a
 * String.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedEnvelopeColumns implements ASN1Type
{
	/**
	 * Not checked against the constants: decode stores whatever the stream holds and encode writes
	 * any int, including the default 0.
	 */
	public int value;
	public static final int IREDENVP = 1;
	public static final int IUSER = 2;
	public static final int ITYPE = 3;
	public static final int ICOPYALL = 4;
	public static final int IBONUSALL = 5;
	public static final int ICOPYLEFT = 6;
	public static final int IBONUSLEFT = 7;
	public static final int ICTIME = 8;
	public static final int IREFUND = 9;

	public BonusRedEnvelopeColumns()
	{
	}

	public BonusRedEnvelopeColumns(int arg)
	{
		value = arg;
	}

	public BonusRedEnvelopeColumns(BonusRedEnvelopeColumns arg)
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

	public void print(PrintStream os,int indent)
	{
		os.print(value);
	}

	public void print(PrintStream os)
	{
		this.print(os,0);
	}
	
	/**
	 * Routes print through an in-memory stream, so the text matches print exactly.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

};
