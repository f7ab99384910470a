/*
 * Keeps an ordered, Vector-backed list of MdseDocumentHdr records, encoded and decoded as an ASN.1
 * SEQUENCE OF and printed as indented text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseDocumentHdrList extends Vector implements ASN1Type {
	public MdseDocumentHdrList() {
	}

	/**
	 * Only the references are copied, so both lists hold the same MdseDocumentHdr objects and a
	 * change to one element is seen through either list.
	 */
	public MdseDocumentHdrList(MdseDocumentHdrList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((MdseDocumentHdr)e.nextElement());
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((MdseDocumentHdr)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Decoding appends to the current contents rather than replacing them, creating a new
		// MdseDocumentHdr for each element until endOf reports the end of the SEQUENCE OF.
		while (dec.endOf(seq_of_nr) == false) {
			MdseDocumentHdr tmp = new MdseDocumentHdr();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * For three elements the output is the header line, then three lines indented by indent + 2
	 * where the first two end in a comma, then the closing brace at indent with no newline.
	 */
	public void print(java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			if (nonePrinted == false) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((MdseDocumentHdr)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
