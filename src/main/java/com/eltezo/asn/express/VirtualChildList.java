/*
 * Maps an ordered Vector of VirtualChild records to an ASN.1 SEQUENCE OF. encode writes every
 * element in list order, decode appends one VirtualChild per element read, and print lists them
 * comma-separated.
 */
package com.eltezo.asn.express;

public class VirtualChildList extends java.util.Vector implements com.ibm.asn1.ASN1Type {
	public VirtualChildList() { super(); }

	public VirtualChildList(VirtualChildList arg) {
		super();
		java.util.Enumeration e;
		for (e = arg.elements(); e.hasMoreElements(); )
			addElement((VirtualChild)e.nextElement());
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		// Encoding happens in the loop's update clause, right after nextElement returns each
		// element; the loop body is empty.
		for (java.util.Enumeration e = elements(); e.hasMoreElements(); (
			(VirtualChild)e.nextElement()
			).encode(enc)
		);
		enc.endOf(seq_of_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception  {
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			VirtualChild tmp = new VirtualChild();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (java.util.Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			((VirtualChild)e.nextElement()).print(os, indent+2);
			// Only the final element gets a newline here; earlier ones get theirs from the comma
			// line at the top of the next pass.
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
