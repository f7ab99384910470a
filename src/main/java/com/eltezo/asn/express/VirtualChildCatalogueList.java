/*
 * Holds an ASN.1 SEQUENCE OF ExpressChildCatalogue values in a Vector, with element order kept
 * through encode and decode. print lays the elements out one per line inside braces, and toString
 * returns the same text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class VirtualChildCatalogueList
	extends Vector implements ASN1Type
{

	public VirtualChildCatalogueList()
		{

		}

	/**
	 * The new list refers to the argument's element objects rather than copies of them.
	 */
	public VirtualChildCatalogueList(VirtualChildCatalogueList arg)
		{
		java.util.Enumeration e = arg.elements();
		while(e.hasMoreElements()) {
			addElement((ExpressChildCatalogue)e.nextElement());
		}

		}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
		{
		// encode brackets the elements between this call and endOf, using the returned number as
		// the link between the two.
		int seq_of_nr = enc.encodeSequenceOf();
		java.util.Enumeration e = elements();
		while(e.hasMoreElements()) {
			((ExpressChildCatalogue)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);

		}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
		{
		int seq_of_nr = dec.decodeSequenceOf();
		// Decoding appends elements, so a list that is not empty beforehand keeps its old entries
		// ahead of the decoded ones.
		while(!dec.endOf(seq_of_nr)) {
			ExpressChildCatalogue tmp;
			tmp = new ExpressChildCatalogue();
			tmp.decode(dec);
			addElement(tmp);
		}

		}

	public void print(PrintStream os, int indent)
		{
		boolean noneprinted = true;
		// Two elements at indent 0 print as the header line, two spaces and the first element
		// followed by a comma line, two spaces and the second element with a line break, then a
		// closing brace; an empty list prints only the header and the brace.
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while(e.hasMoreElements()) {
			if(!noneprinted) {
				os.println(',');
			}
			noneprinted = false;
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			((ExpressChildCatalogue)e.nextElement()).print(os, indent+2);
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
