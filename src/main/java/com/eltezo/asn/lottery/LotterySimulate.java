/*
 * Carries a LotteryHdr header followed by the INTEGER iTimes as one ASN.1 SEQUENCE. The field
 * order is fixed in encode and decode and must agree with the peer. The copy constructor copies
 * the header through its own copy constructor, while print and toString render the same nested
 * text.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// Definition of type LotterySimulate
public class LotterySimulate implements ASN1Type
{
	public LotteryHdr header;
	public BigInteger iTimes;

	public LotterySimulate()
	{
		header = new LotteryHdr();
	}

	public LotterySimulate(LotterySimulate arg)
	{
		header = new LotteryHdr(arg.header);
		// Sharing the BigInteger reference is fine, since BigInteger values cannot change.
		iTimes = arg.iTimes;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iTimes);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iTimes = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iTimes = ");
		// A null iTimes, as the no-argument constructor leaves it, makes this call throw
		// NullPointerException.
		os.print(iTimes.toString());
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
