/*
 * Holds Lottery elements in a Vector and serialises them as an ASN.1 SEQUENCE OF, handing each
 * element's encoding, decoding and printing to Lottery itself. Printing nests elements two spaces
 * deeper than the caller's indent, and toString returns the same text as print(os, 0).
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

// Definition of type LotteryList
public class LotteryList extends Vector implements ASN1Type
{
	public LotteryList()
	{
	}

	public LotteryList(LotteryList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement(((Lottery)e.nextElement()));
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((Lottery)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf is checked before each element, so an empty encoded sequence adds nothing, and
		// decoded elements are appended after any existing ones.
		while (! dec.endOf(seq_of_nr))
		{
			Lottery tmp = new Lottery();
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
			// For indent 0 and two elements, the output is the header line, then the two elements
			// indented by two spaces with a comma and line break between them, then '}' with no
			// trailing newline.
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((Lottery)e.nextElement()).print(os, indent + 2);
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
