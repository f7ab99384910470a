/*
 * Wraps a single XInt64 named iDoc in an ASN.1 SEQUENCE, with encode, decode, indented print and a
 * String form built from print.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentHdr implements ASN1Type {
	public MdseDocumentHdr() {
		this.iDoc = new XInt64();
	}

	/**
	 * Deep-copies iDoc through the XInt64 copy constructor, so the copy and arg do not share it.
	 */
	public MdseDocumentHdr(MdseDocumentHdr arg) {
		this.iDoc = new XInt64(arg.iDoc);
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.iDoc.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.iDoc.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Prints iDoc on one line indented by indent + 2 with no trailing comma, then the closing
	 * brace at indent without a newline.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDoc = ");
		this.iDoc.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) {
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

	public XInt64 iDoc;
}
