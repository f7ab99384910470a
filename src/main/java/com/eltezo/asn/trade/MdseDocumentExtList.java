/*
 * Keeps an ordered, Vector-backed list of MdseDocumentExt records and converts it to and from an
 * ASN.1 SEQUENCE OF, also printing it as indented text.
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

public class MdseDocumentExtList extends Vector implements ASN1Type {
	public MdseDocumentExtList() {
	}

	/**
	 * Copies references only: the new list holds the same MdseDocumentExt objects as arg, so a
	 * change to an element shows through both lists.
	 */
	public MdseDocumentExtList(MdseDocumentExtList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((MdseDocumentExt)e.nextElement());
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((MdseDocumentExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Reads elements until endOf reports the end of the SEQUENCE OF, each into a fresh
		// MdseDocumentExt appended after any elements already in the list.
		while (dec.endOf(seq_of_nr) == false) {
			MdseDocumentExt tmp = new MdseDocumentExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * Two elements at indent 0 print as the header line, then each element indented two spaces
	 * with a comma after the first, then the closing brace; an empty list prints only the header
	 * and the brace.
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
			((MdseDocumentExt)e.nextElement()).print(os, indent + 2);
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
