/*
 * Handles a Vector of RetailVendeeReportExt entries as an ASN.1 SEQUENCE OF. encode writes the
 * entries in Vector order inside one encodeSequenceOf and endOf pair. decode creates, decodes and
 * appends one entry per pass until endOf signals the end. Entries are cast on every access, so the
 * Vector must hold only RetailVendeeReportExt objects.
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

public class RetailVendeeReportExtList
	extends Vector
	implements ASN1Type
{

	public RetailVendeeReportExtList()
	{
	}
	public RetailVendeeReportExtList(RetailVendeeReportExtList arg)
	{
		// Element references are shared with arg rather than duplicated.
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((RetailVendeeReportExt)e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements(); )
			((RetailVendeeReportExt)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			RetailVendeeReportExt tmp = new RetailVendeeReportExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		RetailVendeeReportExt data;
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			data = (RetailVendeeReportExt)e.nextElement();
			data.print(os, indent+2);
			// At indent 0, two entries print as the header line, two spaces and the first entry, a
			// comma and line break, two spaces and the second entry, a newline, and then the
			// closing brace.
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
