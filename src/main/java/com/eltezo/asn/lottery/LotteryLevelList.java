/*
 * Stores LotteryLevel elements in a Vector and carries them as an ASN.1 SEQUENCE OF. encode opens
 * the sequence, lets each element encode itself in order, then closes it with the number
 * encodeSequenceOf returned. decode mirrors that, building one LotteryLevel per element until
 * endOf reports the end.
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

// Definition of type LotteryLevelList
public class LotteryLevelList extends Vector implements ASN1Type
{
	public LotteryLevelList()
	{
	}

	/**
	 * The copy is shallow: arg's elements are added by reference in order, and any element that is
	 * not a LotteryLevel throws ClassCastException.
	 */
	public LotteryLevelList(LotteryLevelList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement(((LotteryLevel)e.nextElement()));
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		// The returned number identifies this open sequence and must be handed back to endOf after
		// the last element is written.
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((LotteryLevel)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (! dec.endOf(seq_of_nr))
		{
			LotteryLevel tmp = new LotteryLevel();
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
			if (! nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((LotteryLevel)e.nextElement()).print(os, indent + 2);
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
