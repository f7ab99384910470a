/*
 * Pairs a LotteryLevelHdr header with an INTEGER iQuantity in one ASN.1 SEQUENCE. encode and
 * decode handle the header first and the integer second, bracketed by the sequence open call and
 * by endOf with the number that call returned. print nests the header two spaces deeper than the
 * enclosing indent.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// Definition of type LotterySimulateLevel
public class LotterySimulateLevel implements ASN1Type
{
	public LotteryLevelHdr header;
	public BigInteger iQuantity;

	public LotterySimulateLevel()
	{
		header = new LotteryLevelHdr();
	}

	/**
	 * The header goes through LotteryLevelHdr's copy constructor, while iQuantity shares the
	 * immutable BigInteger.
	 */
	public LotterySimulateLevel(LotterySimulateLevel arg)
	{
		header = new LotteryLevelHdr(arg.header);
		iQuantity = arg.iQuantity;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iQuantity);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iQuantity = dec.decodeInteger();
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
		os.print("iQuantity = ");
		// iQuantity must be set before printing, because it is null after the no-argument
		// constructor.
		os.print(iQuantity.toString());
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
