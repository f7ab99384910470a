package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of MdseCatalogueExt items.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogueExtList ::= SEQUENCE OF MdseCatalogueExt
 * </pre>
 */
public class MdseCatalogueExtList extends Vector implements ASN1Type {
	/** Default constructor. */
	public MdseCatalogueExtList() {
	}

	/**
	 * Copy constructor. Adds the elements of it's argument (the elements
	 * themselves are shared, not copied).
	 *
	 * @param src Other MdseCatalogueExtList instance used to construct new
	 * 		MdseCatalogueExtList instance.
	 */
	public MdseCatalogueExtList(MdseCatalogueExtList src) {
		// Elements are shared with src, not copied. Every element must be an MdseCatalogueExt.
		Enumeration e = src.elements();
		while (e.hasMoreElements())
			addElement((MdseCatalogueExt)e.nextElement());
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqOfNr = enc.encodeSequenceOf();

		// Every element must be an MdseCatalogueExt, because each one is cast before encoding.
		Enumeration e = elements();
		while (e.hasMoreElements())
			((MdseCatalogueExt)e.nextElement()).encode(enc);

		enc.endOf(seqOfNr);
	}

	/**
	 * Decoded items are appended to the current contents. endOf is the loop test, so no separate
	 * closing call follows, and an empty SEQUENCE OF adds nothing.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqOfNr = dec.decodeSequenceOf();

		while (!dec.endOf(seqOfNr)) {
			MdseCatalogueExt element = new MdseCatalogueExt();
			element.decode(dec);
			addElement(element);
		}
	}

	/**
	 * Elements are separated by a comma and newline, with a newline after the last. An empty list
	 * prints only the opening line and the brace.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;

		os.println("{ -- SEQUENCE OF --");

		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted)
				os.println(',');

			nonePrinted = false;

			for (int i = 0; i < indent + 2; ++i)
				os.print(' ');

			((MdseCatalogueExt)e.nextElement()).print(os, indent + 2);

			if (!e.hasMoreElements())
				os.println();
		}

		for (int i = 0; i < indent; ++i)
			os.print(' ');

		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
