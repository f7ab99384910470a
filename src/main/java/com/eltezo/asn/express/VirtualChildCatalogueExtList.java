/*
 * Holds an ASN.1 SEQUENCE OF ExpressChildCatalogueExt values in a Vector, so callers add and read
 * elements through the inherited Vector methods. encode and decode walk the elements in Vector
 * order inside one SEQUENCE OF construct. print renders them as an indented block, and toString
 * captures that text as a string.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class VirtualChildCatalogueExtList
	extends Vector implements ASN1Type
{

	public VirtualChildCatalogueExtList()
		{

		}

	/**
	 * Adds the same element objects the argument holds, so both lists share their elements; an
	 * element of another type stops the copy with a ClassCastException.
	 */
	public VirtualChildCatalogueExtList(VirtualChildCatalogueExtList arg)
		{
		java.util.Enumeration e = arg.elements();
		while(e.hasMoreElements()) {
			addElement((ExpressChildCatalogueExt)e.nextElement());
		}

		}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
		{
		// The number returned here identifies the open construct and must be passed to endOf once
		// the last element has been written.
		int seq_of_nr = enc.encodeSequenceOf();
		java.util.Enumeration e = elements();
		while(e.hasMoreElements()) {
			((ExpressChildCatalogueExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);

		}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
		{
		int seq_of_nr = dec.decodeSequenceOf();
		// Elements are read until the decoder reports the end of this construct, and each one is
		// appended after whatever the list already held.
		while(!dec.endOf(seq_of_nr)) {
			ExpressChildCatalogueExt tmp;
			tmp = new ExpressChildCatalogueExt();
			tmp.decode(dec);
			addElement(tmp);
		}

		}

	public void print(PrintStream os, int indent)
		{
		boolean noneprinted = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while(e.hasMoreElements()) {
			if(!noneprinted) {
				os.println(',');
			}
			noneprinted = false;
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			((ExpressChildCatalogueExt)e.nextElement()).print(os, indent+2);
			// The line break after the last element puts the closing brace on its own line,
			// indented to the caller's level.
			if(!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ii++) { os.print(' '); }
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
