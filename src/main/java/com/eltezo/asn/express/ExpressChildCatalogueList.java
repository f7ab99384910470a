/*
 * Keeps ExpressChildCatalogue values in a Vector and maps them to an ASN.1 SEQUENCE OF. encode
 * writes each element in Vector order between the opening call and endOf, and decode appends
 * elements until endOf reports the end. print renders a comma-separated block, and toString
 * captures that output.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressChildCatalogueList extends Vector implements ASN1Type
{
	
	public ExpressChildCatalogueList()
	{
		super();
	}
	
	public ExpressChildCatalogueList(ExpressChildCatalogueList arg)
	{
		// Shares the element objects with arg rather than copying them; an element that is not an
		// ExpressChildCatalogue makes the cast throw ClassCastException.
		Enumeration e = arg.elements();
		while(e.hasMoreElements())
			addElement((ExpressChildCatalogue)e.nextElement());
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while(e.hasMoreElements())
			((ExpressChildCatalogue)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	/**
	 * Existing elements stay, so decoded ones are appended after them.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while(!dec.endOf(seq_of_nr))
		{
			ExpressChildCatalogue tmp = new ExpressChildCatalogue();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while(e.hasMoreElements())
		{
			// A comma precedes each element after the first; an empty list prints only the header
			// line and "}".
			if(!nonePrinted)
				os.println(',');
			nonePrinted = false;
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((ExpressChildCatalogue)e.nextElement()).print(os, indent + 2);
			if(!e.hasMoreElements())
				os.println();
		}
		for(int ii = 0; ii < indent; ii++)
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
