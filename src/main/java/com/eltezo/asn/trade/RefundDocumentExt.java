/*
 * Pairs a RefundDocument with an MdseDocumentExt and encodes them, in that order, as the two
 * untagged members of one ASN.1 SEQUENCE. Both constructors leave both members non-null, and
 * decode fills those existing objects in place rather than replacing them.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefundDocumentExt implements ASN1Type {

	public RefundDocument rdoc;

	public MdseDocumentExt doc;

	public RefundDocumentExt() {
		rdoc = new RefundDocument();
		doc = new MdseDocumentExt();
	}

	/**
	 * Deep copy through each member's copy constructor; a null arg or a null member in arg throws
	 * NullPointerException.
	 */
	public RefundDocumentExt(RefundDocumentExt arg) {
		rdoc = new RefundDocument(arg.rdoc);
		doc = new MdseDocumentExt(arg.doc);
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		rdoc.encode(enc);
		doc.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		rdoc.decode(dec);
		doc.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Prints rdoc followed by a comma and doc without one, then the closing brace at indent.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("rdoc = ");
		rdoc.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("doc = ");
		doc.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
