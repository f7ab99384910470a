/*
 * Keeps BonusMonthReportExt entries in a Vector and maps them to an ASN.1 SEQUENCE OF. Each
 * element is encoded in list order, and decoded elements are appended in the order they are read.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;

public class BonusMonthReportExtList extends java.util.Vector implements ASN1Type {
	public BonusMonthReportExtList() {
	}
	/**
	 * Adds arg's elements themselves, not copies, so both lists refer to the same
	 * BonusMonthReportExt objects; an element of any other type makes the cast throw a
	 * ClassCastException.
	 */
	public BonusMonthReportExtList(BonusMonthReportExtList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((BonusMonthReportExt) e.nextElement());
		}
	}
	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
		seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((BonusMonthReportExt) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
		BonusMonthReportExt tmp;
		seq_of_nr = dec.decodeSequenceOf();
		// The loop runs until dec.endOf reports the end of the SEQUENCE OF. Existing elements are
		// kept, so decoding into a non-empty list appends to it.
		while (!dec.endOf(seq_of_nr)) {
			tmp = new BonusMonthReportExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}
	public void print(java.io.PrintStream os, int indent) {
		boolean none_printed = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			if (!none_printed) os.println(',');
			none_printed = false;
			for (int ii = 0; ii < indent + 2; ii++)os.print(' ');
			((BonusMonthReportExt) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()){os.println();};
		}
		for (int ii = 0; ii < indent; ii++)os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os) { 
		this.print(os, 0); 
	}
	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
