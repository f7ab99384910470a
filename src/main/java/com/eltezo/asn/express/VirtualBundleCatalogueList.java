/*
 * Stores VirtualBundleCatalogue elements in a Vector and converts them to and from an ASN.1
 * SEQUENCE OF in Vector order. decode appends decoded elements after any elements already present.
 * print and toString render the list as indented text, one element per line.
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

public class VirtualBundleCatalogueList extends Vector implements ASN1Type
{
	public VirtualBundleCatalogueList()
	{
	}

	/**
	 * The new list holds the same element objects as arg, not copies. The cast fails with
	 * ClassCastException on any element of another type.
	 */
	public VirtualBundleCatalogueList(VirtualBundleCatalogueList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement((VirtualBundleCatalogue)e.nextElement());
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((VirtualBundleCatalogue)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// Each pass creates a fresh element, decodes into it and appends it, until endOf reports
		// the end of the SEQUENCE OF.
		while (!dec.endOf(seq_of_nr))
		{
			VirtualBundleCatalogue tmp = new VirtualBundleCatalogue();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		// Elements are separated by a comma and a newline, and the last one is followed by a bare
		// newline. For example, one element at indent 0 prints as the header, "  <element>" and
		// "}".
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			((VirtualBundleCatalogue)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
			{
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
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
