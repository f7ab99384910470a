/*
 * Stores VirtualBundleCatalogueExt elements in a Vector and converts them to and from an ASN.1
 * SEQUENCE OF, one element at a time in Vector order. decode appends to whatever the list already
 * holds, so callers that want only the decoded elements should start from an empty list. print and
 * toString render the elements as indented text.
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

public class VirtualBundleCatalogueExtList extends Vector implements ASN1Type
{
	public VirtualBundleCatalogueExtList()
	{
	}

	/**
	 * Copies the element references, not the elements, so both lists share the same objects. The
	 * cast throws ClassCastException if arg holds an element of another type.
	 */
	public VirtualBundleCatalogueExtList(VirtualBundleCatalogueExtList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement((VirtualBundleCatalogueExt)e.nextElement());
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((VirtualBundleCatalogueExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns true once the SEQUENCE OF is exhausted, so an empty encoding adds no
		// elements.
		while (!dec.endOf(seq_of_nr))
		{
			VirtualBundleCatalogueExt tmp = new VirtualBundleCatalogueExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		// Two elements at indent 0 print as the header line, "  <first>,", "  <second>" and then
		// "}". An empty list prints only the header line and "}".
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
			((VirtualBundleCatalogueExt)e.nextElement()).print(os, indent + 2);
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
