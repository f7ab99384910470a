/*
 * Holds an ordered, untyped Vector of VirtualChildExt records and maps it to an ASN.1 SEQUENCE OF,
 * with each element encoding, decoding and printing itself in list order.
 */
package com.eltezo.asn.express;

public class VirtualChildExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type {
	public VirtualChildExtList() { super(); }

	/**
	 * Copies the list but not its elements: the new vector holds the same VirtualChildExt objects,
	 * so changing one through either list shows in both.
	 */
	public VirtualChildExtList(VirtualChildExtList arg) {
		super();
		java.util.Enumeration e;
		for (e = arg.elements(); e.hasMoreElements(); )
			addElement((VirtualChildExt)e.nextElement());
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for (java.util.Enumeration e = elements(); e.hasMoreElements(); (
			(VirtualChildExt)e.nextElement()
			).encode(enc)
		);
		enc.endOf(seq_of_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception  {
		int seq_of_nr = dec.decodeSequenceOf();
		// Reads elements until endOf reports that the sequence is finished, appending each to
		// whatever the list already holds.
		while (!dec.endOf(seq_of_nr)) {
			VirtualChildExt tmp = new VirtualChildExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		// An empty list prints only this header line, the indent and the closing brace.
		os.println("{ -- SEQUENCE OF --");
		for (java.util.Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			((VirtualChildExt)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) { print(os, 0); }

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
