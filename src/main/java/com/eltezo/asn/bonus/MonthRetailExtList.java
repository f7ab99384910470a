/*
 * Holds a list of MonthRetailExt rows in a raw Vector and carries it as an ASN.1 SEQUENCE OF.
 * MonthRetailExt encodes, decodes and prints each element, in list order.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;

public class MonthRetailExtList extends java.util.Vector implements ASN1Type {

	// Default constructor

	public MonthRetailExtList() {
	}

	// Copy constructor

	public MonthRetailExtList(MonthRetailExtList arg) {
		// Elements are added by reference, so this list and arg share the same MonthRetailExt
		// objects. An element of any other type makes the cast throw ClassCastException.
		MonthRetailExt a;
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			a = (MonthRetailExt) e.nextElement();
			addElement(a);
		}
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		MonthRetailExt a;
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			a = (MonthRetailExt) e.nextElement();
			a.encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		MonthRetailExt a;
		int seq_of_nr = dec.decodeSequenceOf();
		// Here endOf is the loop test, telling whether the SEQUENCE OF has more elements. Decoded
		// rows are appended after any rows already in the list, so an empty SEQUENCE OF leaves the
		// list unchanged.
		while (dec.endOf(seq_of_nr) != true) {
			a = new MonthRetailExt();
			a.decode(dec);
			addElement(a);
		}
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			// A comma ends the previous element's line only when another element follows, and the
			// last element gets a plain newline. An empty list prints the opening line and then
			// the closing brace.
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
			((MonthRetailExt) e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;

		baos = new java.io.ByteArrayOutputStream();
		ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();

		return baos.toString();
	}

}

/* End of MonthRetailExtList.java */
