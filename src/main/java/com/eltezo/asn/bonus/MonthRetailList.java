/*
 * Holds an ordered list of MonthRetail values, converts it to and from an ASN.1 SEQUENCE OF with
 * the IBM ASN.1 encoder and decoder, and renders it as indented text. encode writes the elements
 * in list order between a sequence-of start and its end marker. decode reads elements until the
 * decoder reports that end. print and toString give the text form.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailList
	extends java.util.Vector
	implements ASN1Type
{
	public MonthRetailList() {
		super();
	}

	/**
	 * Copies references, not elements: the new list holds the same MonthRetail objects as arg. An
	 * element of any other type makes the cast throw ClassCastException.
	 */
	public MonthRetailList(MonthRetailList arg) {
		super();
		for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((MonthRetail) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{
		// The outer for has no condition and ends in break, so its body runs exactly once; it only
		// scopes seq_of_nr, which endOf needs to close this sequence.
		for (int seq_of_nr = enc.encodeSequenceOf();;) {
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			((MonthRetail)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr); break;
	}
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{
		// Appends to whatever the list already holds, adding one fresh MonthRetail per encoded
		// element.
		for (int seq_of_nr = dec.decodeSequenceOf(); !dec.endOf(seq_of_nr);) {
			com.eltezo.asn.bonus.MonthRetail tmp = new com.eltezo.asn.bonus.MonthRetail();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				((MonthRetail)e.nextElement()).print(os, indent + 2);

				if (!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ii++) os.print(' ');
	os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
