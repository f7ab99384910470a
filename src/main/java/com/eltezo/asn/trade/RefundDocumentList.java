/*
 * Keeps RefundDocument elements in a raw Vector and encodes them as an ASN.1 SEQUENCE OF,
 * delegating each element's encoding to the element. Elements are cast to RefundDocument in encode
 * and print, so an object of another type stored in the Vector throws ClassCastException there.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefundDocumentList extends java.util.Vector implements
		ASN1Type {

	public RefundDocumentList() {
	}

	/**
	 * References arg's elements rather than copying them, so changes to an element are seen
	 * through both lists.
	 */
	public RefundDocumentList(RefundDocumentList arg) {
		RefundDocument tmp;
		java.util.Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			tmp = (RefundDocument) e.nextElement();
			addElement(tmp);
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
		seq_of_nr = enc.encodeSequenceOf();
		java.util.Enumeration e = elements();
		while (e.hasMoreElements()) {
			((RefundDocument) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
		RefundDocument tmp;
		seq_of_nr = dec.decodeSequenceOf();
		// Keeps decoding new RefundDocument objects until endOf says the SEQUENCE OF is finished;
		// they are appended to whatever the list already contains.
		while (!dec.endOf(seq_of_nr)) {
			tmp = new RefundDocument();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * Puts a comma line before every element except the first and a newline after the last. An
	 * empty list prints only the header and the closing brace.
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
			((RefundDocument) e.nextElement()).print(os, indent + 2);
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
