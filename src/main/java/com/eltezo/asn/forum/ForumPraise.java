/*
 * Carries one praise record as an ASN.1 SEQUENCE of a ForumPraiseHdr, an integer iBrand and an
 * XDate iCTime. encode and decode both walk the fields as header, iBrand, iCTime, which differs
 * from the declaration order, and the two sides must stay in step.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ForumPraise implements ASN1Type
{
	public ForumPraiseHdr header;
	public XDate iCTime = new XDate();
	public BigInteger iBrand;

	public ForumPraise()
	{
		header = new ForumPraiseHdr();
	}

	/**
	 * header and iCTime get fresh copies through their own copy constructors, while iBrand shares
	 * the reference, which is enough because BigInteger is immutable.
	 */
	public ForumPraise(ForumPraise arg)
	{
		header = new ForumPraiseHdr(arg.header);
		iBrand = arg.iBrand;
		iCTime = new XDate(arg.iCTime);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iBrand);
		iCTime.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iBrand = dec.decodeInteger();
		iCTime.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Calls toString on iBrand, so a praise whose iBrand was never set or decoded throws
	 * NullPointerException here.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBrand = ");
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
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
