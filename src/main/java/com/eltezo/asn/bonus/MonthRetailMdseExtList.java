/*
 * Holds an ordered list of MonthRetailMdseExt values that travels as an ASN.1 SEQUENCE OF. encode
 * delegates to each element in list order inside one sequence-of frame. decode builds a new
 * element for each encoded item until the frame ends. print renders the elements comma-separated
 * inside braces.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseExtList
	extends java.util.Vector
	implements ASN1Type
{
	public MonthRetailMdseExtList() {
		super();
	}

	/**
	 * The copy holds the same element objects as arg rather than copies of them.
	 */
	public MonthRetailMdseExtList(MonthRetailMdseExtList arg) {
		super();
		for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
			addElement((com.eltezo.asn.bonus.MonthRetailMdseExt) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{
		// The loop without a condition exists only to scope seq_of_nr, and break ends it after one
		// pass once the frame is closed.
		for (int seq_of_nr = enc.encodeSequenceOf();;) {
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			((com.eltezo.asn.bonus.MonthRetailMdseExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr); break;
	}
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{
		for (int seq_of_nr = dec.decodeSequenceOf(); !dec.endOf(seq_of_nr);) {
			com.eltezo.asn.bonus.MonthRetailMdseExt tmp = new com.eltezo.asn.bonus.MonthRetailMdseExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * With two elements at indent 0, the output is the header line, two spaces, the first element,
	 * ",", a newline, two spaces, the second element, a newline, and "}". An empty list prints the
	 * header line followed directly by "}".
	 */
	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				((com.eltezo.asn.bonus.MonthRetailMdseExt)e.nextElement()).print(os, indent + 2);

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
