/*
 * Represents a SEQUENCE of a LotteryHdr header and an INTEGER iSize, encoded and decoded in that
 * order. The number from encodeSequence or decodeSequence is passed back to endOf to close the
 * sequence. print writes both fields one per line, and toString returns that text.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// Definition of type LotteryRandom
public class LotteryRandom implements ASN1Type
{
	public LotteryHdr header;
	public BigInteger iSize;

	public LotteryRandom()
	{
		header = new LotteryHdr();
	}

	public LotteryRandom(LotteryRandom arg)
	{
		header = new LotteryHdr(arg.header);
		// BigInteger is immutable, so sharing the reference gives an independent copy in effect.
		iSize = arg.iSize;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iSize);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iSize = dec.decodeInteger();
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
		os.print("iSize = ");
		// iSize must be set before printing, because the no-argument constructor leaves it null.
		os.print(iSize.toString());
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
