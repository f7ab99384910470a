/*
 * Carries a user id and an address id as an ASN.1 SEQUENCE of two INTEGERs, user first, with
 * encode and decode in that same order, plus an indented text dump through print and toString.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * TAddressHdr    -- SEQUENCE --
 *
 * struct XAddressHdr {
 * 	int	       iUser;
 * 	int	       iAddr;							
 * };
 *
 */

public class AddressHdr implements ASN1Type
{
	public BigInteger	iUser;
	public BigInteger	iAddr;

	/**
	 * Shares the BigInteger values, which is enough because BigInteger is immutable.
	 */
	public AddressHdr(AddressHdr arg)
	{
		iUser = arg.iUser;
		iAddr = arg.iAddr;
	}

	/**
	 * Both ids stay null until assigned or decoded; print calls toString on them and would throw
	 * NullPointerException.
	 */
	public AddressHdr()
	{
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iUser);
		enc.encodeInteger(iAddr);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iUser = dec.decodeInteger();
		iAddr = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iAddr = ");
		os.print(iAddr.toString());
		os.println();
		for (ii=0; ii < indent; ++ii) os.print(' ');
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
