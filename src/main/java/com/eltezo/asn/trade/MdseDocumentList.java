/*
 * Keeps an ordered, Vector-backed list of MdseDocument records and converts it to and from an
 * ASN.1 SEQUENCE OF, with an indented text form for print and toString.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseDocumentList extends Vector implements ASN1Type {
	public MdseDocumentList() {
	}

	/**
	 * The new list refers to the very same MdseDocument objects as arg; no element is copied.
	 */
	public MdseDocumentList(MdseDocumentList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((MdseDocument)e.nextElement());
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((MdseDocument)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Each element read becomes a new MdseDocument added after any elements the list already
		// holds; the loop stops once endOf reports the end of the SEQUENCE OF.
		while (dec.endOf(seq_of_nr) == false) {
			MdseDocument tmp = new MdseDocument();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * A comma is printed before every element except the first, and a newline only after the last.
	 * An empty list gives the header line followed directly by the closing brace.
	 */
	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			if (nonePrinted == false) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((MdseDocument)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
