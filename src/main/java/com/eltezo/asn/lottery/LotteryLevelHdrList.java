/*
 * Keeps LotteryLevelHdr elements in a Vector and moves them as an ASN.1 SEQUENCE OF. encode writes
 * each element in list order between encodeSequenceOf and the matching endOf, decode reads
 * elements until the decoder reports the end, and toString captures print at indent zero.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

// Definition of type LotteryLevelHdrList
public class LotteryLevelHdrList extends Vector implements ASN1Type
{
	public LotteryLevelHdrList()
	{
	}

	/**
	 * Copies element references rather than the elements, so both lists share the same
	 * LotteryLevelHdr objects.
	 */
	public LotteryLevelHdrList(LotteryLevelHdrList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement(((LotteryLevelHdr)e.nextElement()));
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((LotteryLevelHdr)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// Elements are appended after any the list already holds, because the list is not cleared
		// first.
		while (! dec.endOf(seq_of_nr))
		{
			LotteryLevelHdr tmp = new LotteryLevelHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			// A comma and line break come before every element except the first, and the last
			// element gets only a line break, so an empty list prints just the header line and
			// '}'.
			if (! nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((LotteryLevelHdr)e.nextElement()).print(os, indent + 2);
			if (! e.hasMoreElements())
				os.println();
		}
		for (int ii = 0; ii < indent; ii++)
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
