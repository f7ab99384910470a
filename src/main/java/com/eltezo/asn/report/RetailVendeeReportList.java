/*
 * Encodes and decodes a Vector of RetailVendeeReport items as an ASN.1 SEQUENCE OF, with one
 * element per item in Vector order. decode keeps appending newly decoded items while endOf says
 * the sequence still has content, so decoding into a non-empty list leaves the old items at the
 * front. print and toString render the items as a comma-separated block inside braces.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class RetailVendeeReportList
	extends Vector
	implements ASN1Type
{

	public RetailVendeeReportList()
	{
	}
	public RetailVendeeReportList(RetailVendeeReportList arg)
	{
		// The copy holds the same RetailVendeeReport objects as arg.
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((RetailVendeeReport)e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		// The marker returned by encodeSequenceOf must be passed to the matching endOf.
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements(); )
			((RetailVendeeReport)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			RetailVendeeReport tmp = new RetailVendeeReport();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		RetailVendeeReport data;
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			data = (RetailVendeeReport)e.nextElement();
			data.print(os, indent+2);
			// No comma follows the last item, only a newline.
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii=0; ii<indent; ++ii)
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
