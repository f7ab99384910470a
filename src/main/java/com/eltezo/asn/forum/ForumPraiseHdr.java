/*
 * Identifies a praise by a topic id and a user id, carried as an ASN.1 SEQUENCE of two integers in
 * the order iTopic, iUser, which encode and decode must share.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ForumPraiseHdr implements ASN1Type
{
	public BigInteger iTopic;
	public BigInteger iUser;

	public ForumPraiseHdr()
	{
	}

	/**
	 * Shares both BigInteger references, which gives an independent copy since BigInteger is
	 * immutable.
	 */
	public ForumPraiseHdr(ForumPraiseHdr arg)
	{
		iTopic = arg.iTopic;
		iUser = arg.iUser;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iTopic);
		enc.encodeInteger(iUser);
		enc.endOf(seq_nr);
	}

	/**
	 * Overwrites both fields from the stream, so nothing from a previous value survives.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iTopic = dec.decodeInteger();
		iUser = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Both ids must be set before printing, since toString is called on each.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iTopic = ");
		os.print(iTopic.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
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
