/*
 * Bundles a RedirectDocument, an MdseDocumentExt and two User records, vendee and vender, as one
 * ASN.1 SEQUENCE of required parts. encode and decode visit rdoc, doc, vendee and vender in that
 * fixed order. print lists them one per line, and toString captures that output.
 */
package com.eltezo.asn.trade;

public class RedirectDocumentExt implements com.ibm.asn1.ASN1Type {

	/**
	 * All four fields are created up front because decode fills the existing objects in place.
	 * Setting any of them to null makes encode, decode and print throw NullPointerException.
	 */
	public RedirectDocument rdoc = new RedirectDocument();
	public MdseDocumentExt doc = new MdseDocumentExt();
	public com.eltezo.asn.user.User vendee = new com.eltezo.asn.user.User();
	public com.eltezo.asn.user.User vender = new com.eltezo.asn.user.User();

	public RedirectDocumentExt(){}

	/**
	 * Each part is rebuilt with its own type's copy constructor, so the copy holds new objects for
	 * all four parts.
	 */
	public RedirectDocumentExt(RedirectDocumentExt arg) {
		rdoc = new RedirectDocument(arg.rdoc);
		doc = new MdseDocumentExt(arg.doc);
		vendee = new com.eltezo.asn.user.User(arg.vendee);
		vender = new com.eltezo.asn.user.User(arg.vender);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		rdoc.encode(enc);
		doc.encode(enc);
		vendee.encode(enc);
		vender.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		rdoc.decode(dec);
		doc.decode(dec);
		vendee.decode(dec);
		vender.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("rdoc = ");
		rdoc.print(os, indent+2);
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("doc = ");
		doc.print(os, indent+2);
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("vendee = ");
		vendee.print(os, indent+2);
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("vender = ");
		vender.print(os, indent+2);
		os.println();
		for(ii = 0; ii < indent; ++ii)
			os.print(' ');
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
