/*
 * Stores a rebate rate: a MdseRebateRateHdr header followed by the integer iRate, encoded as an
 * ASN.1 SEQUENCE in exactly that order by both encode and decode.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.math.BigInteger;

public class MdseRebateRate implements ASN1Type
{
	public MdseRebateRateHdr header = new MdseRebateRateHdr();

	public BigInteger iRate;


	public MdseRebateRate()
	{
	}


	/**
	 * The header is deep-copied through its copy constructor; iRate, an immutable BigInteger, is
	 * shared.
	 */
	public MdseRebateRate(MdseRebateRate arg)
	{
		this.header = new MdseRebateRateHdr(arg.header);
		this.iRate = arg.iRate;
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		header.encode(enc);
		enc.encodeInteger(iRate);
		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		// decode fills the header object already held rather than creating a new one.
		header.decode(dec);
		iRate = dec.decodeInteger();
		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("iRate = ");
		// Printing calls toString on iRate, so the rate has to be set first.
		os.print(iRate.toString());
		os.println();
		for (ii = 0; ii<indent; ii++){os.print(' ');}
		os.print('}');
	}


	public void print(PrintStream os)
	{
		this.print(os, 0);
	}


	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
