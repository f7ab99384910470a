/*
 * Wraps a single XInt64 ticket value in an ASN.1 SEQUENCE. encode and decode each open the
 * sequence, handle iTicket and then close it with the handle they opened.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;

public class ActivityTicketHdr implements ASN1Type {

	public XInt64 iTicket;

	public ActivityTicketHdr() {
		iTicket = new XInt64();
	}

	/**
	 * Builds a new XInt64 from arg's instead of sharing arg's object.
	 */
	public ActivityTicketHdr(ActivityTicketHdr arg) {
		iTicket = new XInt64(arg.iTicket);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		iTicket.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iTicket.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Prints the header line, then iTicket indented by indent+2, then the closing brace at indent
	 * with no trailing newline.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println('{' + " -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iTicket = ");
		iTicket.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
