/*
 * Keeps ActivityTicket elements in a Vector and converts them to and from an ASN.1 SEQUENCE OF in
 * element order. print and toString give a readable listing in braces.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;

public class ActivityTicketList extends java.util.Vector implements
		ASN1Type {

	public ActivityTicketList() {
	}

	/**
	 * Shares the element objects with arg instead of copying them; an element that is not an
	 * ActivityTicket throws ClassCastException.
	 */
	public ActivityTicketList(ActivityTicketList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((ActivityTicket) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((ActivityTicket) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// dec.endOf returns true once the SEQUENCE OF opened above is used up, which ends the
		// loop. Decoded tickets are added after any existing elements.
		while (!dec.endOf(seq_of_nr)) {
			ActivityTicket tmp = new ActivityTicket();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		int ii;
		boolean nonePrinted = true;
		os.println('{' + " -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			// nonePrinted suppresses the comma before the first element, and the last element is
			// followed by a newline instead of a comma.
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((ActivityTicket) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
