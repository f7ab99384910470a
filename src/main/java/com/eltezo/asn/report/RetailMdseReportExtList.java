/*
 * Wraps a Vector of RetailMdseReportExt items as an ASN.1 SEQUENCE OF. encode walks the elements
 * in Vector order between encodeSequenceOf and endOf. decode keeps building and appending a new
 * element until the decoder reports the end of the sequence. Each element is cast to
 * RetailMdseReportExt, so any other object added to the Vector causes a ClassCastException in
 * encode, print or the copy constructor.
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

public class RetailMdseReportExtList
	extends Vector
	implements ASN1Type
{

	public RetailMdseReportExtList()
	{
	}
	public RetailMdseReportExtList(RetailMdseReportExtList arg)
	{
		// Only the element references are added, so the copy and the argument share their items.
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((RetailMdseReportExt)e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements(); )
			((RetailMdseReportExt)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf doubles as the loop test, and decoded items are appended after any existing
		// contents.
		while (!dec.endOf(seq_of_nr))
		{
			RetailMdseReportExt tmp = new RetailMdseReportExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		RetailMdseReportExt data;
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			data = (RetailMdseReportExt)e.nextElement();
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
