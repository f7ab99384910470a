/*
 * Groups a VirtualRelation with a VirtualChild, an ExpressChild, an ExpressBundle and a
 * MdseDocument as one ASN.1 SEQUENCE of five mandatory components. encode, decode and print walk
 * them in the same fixed order: basic, virtaul, relation, bundle, doc. Nothing is optional, so
 * every field must be non-null before encode or print.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.trade.MdseDocument;

public class VirtualRelationExt implements com.ibm.asn1.ASN1Type {
	public VirtualRelation basic;	// 基本信息：虚拟子单ID，关系表ID
	public VirtualChild virtaul;	// 具名子单
	public ExpressChild relation;	// 租船子单
	public ExpressBundle bundle;	// 行包、邮件、集装箱
	public MdseDocument doc;	// 提单信息

	/**
	 * Every component gets a fresh default instance, so a new object can be decoded into directly.
	 */
	public VirtualRelationExt() {
		basic = new VirtualRelation();
		virtaul = new VirtualChild();
		relation = new ExpressChild();
		bundle = new ExpressBundle();
		doc = new MdseDocument();
	}

	/**
	 * Each component is copied through its own copy constructor instead of sharing the source's
	 * objects.
	 */
	public VirtualRelationExt(VirtualRelationExt arg) {
		basic = new VirtualRelation(arg.basic);
		virtaul = new VirtualChild(arg.virtaul);
		relation = new ExpressChild(arg.relation);
		bundle = new ExpressBundle(arg.bundle);
		doc = new MdseDocument(arg.doc);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		basic.encode(enc);
		virtaul.encode(enc);
		relation.encode(enc);
		bundle.encode(enc);
		doc.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Decoding fills the existing component objects in place instead of replacing them, in the
	 * same order encode wrote them.
	 */
	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		basic.decode(dec);
		virtaul.decode(dec);
		relation.decode(dec);
		bundle.decode(dec);
		doc.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("basic = "); basic.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("virtaul = "); virtaul.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("relation = "); relation.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("bundle = "); bundle.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("doc = "); doc.print(os, indent+2); os.println(); }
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
