/*
 * Holds an ordered list of MonthRetailMdse records as an ASN.1 SEQUENCE OF. encode writes each
 * element in list order inside one sequence-of frame. decode appends one newly decoded record per
 * encoded item until the frame ends. print and toString produce the brace-delimited text form.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseList
	extends java.util.Vector
	implements ASN1Type
{
	public MonthRetailMdseList() {
		super();
	}

	/**
	 * Only references are copied, so changing a record through one list also changes it in the
	 * other.
	 */
	public MonthRetailMdseList(MonthRetailMdseList arg) {
		super();
		for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((MonthRetailMdse) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{
		for (int seq_of_nr = enc.encodeSequenceOf();;) {
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			((MonthRetailMdse)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr); break;
	}
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{
		// Decoded records are appended after any existing ones, so decoding into a non-empty list
		// keeps its old contents.
		for (int seq_of_nr = dec.decodeSequenceOf(); !dec.endOf(seq_of_nr);) {
			com.eltezo.asn.bonus.MonthRetailMdse tmp = new com.eltezo.asn.bonus.MonthRetailMdse();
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
				((MonthRetailMdse)e.nextElement()).print(os, indent + 2);

				if (!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ii++) os.print(' ');
	os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	/**
	 * Closing the PrintStream flushes it before the bytes are read, and baos.toString decodes
	 * those bytes with the platform default charset.
	 */
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
