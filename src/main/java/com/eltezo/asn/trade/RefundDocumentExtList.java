/*
 * Keeps RefundDocumentExt elements in a raw Vector and encodes them as an ASN.1 SEQUENCE OF, with
 * each element writing its own SEQUENCE. encode and print cast every element to RefundDocumentExt,
 * so any other object added through the Vector methods fails there with ClassCastException.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefundDocumentExtList extends java.util.Vector implements
		ASN1Type {

	public RefundDocumentExtList() {
	}

	/**
	 * Adds the very same element objects as arg, so both lists share their elements.
	 */
	public RefundDocumentExtList(RefundDocumentExtList arg) {
		RefundDocumentExt tmp;
		java.util.Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			tmp = (RefundDocumentExt) e.nextElement();
			addElement(tmp);
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
		seq_of_nr = enc.encodeSequenceOf();
		java.util.Enumeration e = elements();
		while (e.hasMoreElements()) {
			((RefundDocumentExt) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
		RefundDocumentExt tmp;
		seq_of_nr = dec.decodeSequenceOf();
		// Reads elements until endOf reports that the SEQUENCE OF is exhausted; each decoded
		// element is appended after any elements the list already holds.
		while (!dec.endOf(seq_of_nr)) {
			tmp = new RefundDocumentExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * Writes a comma line before every element except the first and a plain newline after the last
	 * one. For an empty list, only the header line and the closing brace are printed.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		boolean none_printed = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!none_printed) {
				os.println(',');
			}
			none_printed = false;
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((RefundDocumentExt) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
