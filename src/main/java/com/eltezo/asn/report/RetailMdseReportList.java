/*
 * Treats a Vector of RetailMdseReport values as an ASN.1 SEQUENCE OF. encode emits each element in
 * index order and closes the sequence with endOf. decode appends one newly decoded
 * RetailMdseReport per pass until endOf reports that the sequence is finished. print shows the
 * elements separated by commas, each indented two columns past the caller's indent.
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

public class RetailMdseReportList
	extends Vector
	implements ASN1Type
{

	public RetailMdseReportList()
	{
	}
	public RetailMdseReportList(RetailMdseReportList arg)
	{
		// The new list holds the same RetailMdseReport objects as arg.
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((RetailMdseReport)e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements(); )
			((RetailMdseReport)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			RetailMdseReport tmp = new RetailMdseReport();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		RetailMdseReport data;
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			// A comma goes before every element except the first, and only the last element is
			// followed by a newline. An empty list prints just the header line and the closing
			// brace.
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			data = (RetailMdseReport)e.nextElement();
			data.print(os, indent+2);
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
