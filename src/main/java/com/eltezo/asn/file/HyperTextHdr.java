/*
 * Wraps a single XInt64 in an ASN.1 SEQUENCE. encode and decode write and read it untagged between
 * the sequence start and endOf, and print shows it in the same indented style as the other types
 * here.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class HyperTextHdr implements ASN1Type {
	/**
	 * Starts as a fresh XInt64 rather than null, so encode and print work on a new object, and
	 * decode fills this existing instance in place.
	 */
	public 	com.eltezo.asn.common.XInt64	iText = new com.eltezo.asn.common.XInt64();


	public HyperTextHdr() { }

	public HyperTextHdr(HyperTextHdr obj) {
		this.iText = new com.eltezo.asn.common.XInt64(obj.iText);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.iText.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int 	seq_nr = dec.decodeSequence();
		this.iText.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("iText = ");
		iText.print(os, indent+2); os.println();
	    for(int ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}
	
	public void print(PrintStream os) { print(os, 0); }

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos); print(ps);
		ps.close();
		return baos.toString();
	}
};
