/*
 * Links two XInt64 ids as a two-field ASN.1 SEQUENCE, encoded and decoded in the order iVirtual
 * then iRelation.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XInt64;

public class VirtualRelation implements com.ibm.asn1.ASN1Type {
	public XInt64 iVirtual;		// 虚拟子单ID
	public XInt64 iRelation;	// 关系表ID

	/**
	 * Both ids start as new XInt64 objects, so encode and print work on a fresh instance without
	 * null checks.
	 */
	public VirtualRelation() {
		iVirtual = new XInt64();
		iRelation = new XInt64();
	}

	public VirtualRelation(VirtualRelation arg) {
		iVirtual = new XInt64(arg.iVirtual);
		iRelation = new XInt64(arg.iRelation);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		iVirtual.encode(enc);
		iRelation.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iVirtual.decode(dec);
		iRelation.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("iVirtual = "); iVirtual.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		// At indent 0 the output is the header line, "  iVirtual = ..." with a comma, "  iRelation
		// = ..." and then "}".
		os.print("iRelation = "); iRelation.print(os, indent+2); os.println(); }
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
