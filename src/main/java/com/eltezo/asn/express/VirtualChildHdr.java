/*
 * Wraps a single XInt64 identifier in a one-field ASN.1 SEQUENCE, with encode, decode and print
 * all handling that one field. toString reuses print at indent zero.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XInt64;

public class VirtualChildHdr implements com.ibm.asn1.ASN1Type {
	public XInt64 iVirtual;		// 运输虚拟子单ID

	public VirtualChildHdr() {
		iVirtual = new XInt64();
	}

	public VirtualChildHdr(VirtualChildHdr arg) {
		iVirtual = new XInt64(arg.iVirtual);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		iVirtual.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iVirtual.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		// At indent 0 this yields the header line, two spaces, "iVirtual = " and the id's own
		// printout. A newline follows, then a closing brace with no trailing newline.
		os.print("iVirtual = "); iVirtual.print(os, indent+2); os.println(); }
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
