/*
 * Wraps a single XInt64 in an ASN.1 SEQUENCE with no tag of its own, and prints it in the same
 * brace format as the other trade types.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;

public class RefundDocumentHdr implements ASN1Type {

	public XInt64 iDoc;

	public RefundDocumentHdr() {
		iDoc = new XInt64();
	}

	/**
	 * Gives the copy its own XInt64 through XInt64's copy constructor rather than sharing arg's.
	 */
	public RefundDocumentHdr(RefundDocumentHdr arg) {
		iDoc = new XInt64(arg.iDoc);
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		iDoc.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		// Decodes into the XInt64 created by the constructor, so if iDoc has been set to null this
		// throws NullPointerException.
		iDoc.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDoc = ");
		iDoc.print(os, indent + 2);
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
