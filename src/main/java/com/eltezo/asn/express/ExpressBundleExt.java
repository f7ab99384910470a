/*
 * Groups five nested records and converts them to and from an ASN.1 SEQUENCE. Each step delegates
 * to the member's own encode, decode and print, always in one fixed order. Every member is
 * required and untagged, so decoding relies purely on position, and encode and decode must keep
 * the same sequence.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressBundleExt implements ASN1Type {
	public ExpressBundle		bundle;
	public MdseDocument			document;
	public MdseBrand			brand;
	public User					transfer;
	public User					receiver;

	/**
	 * All five members are created up front so that decode can fill them in place without
	 * allocating them itself.
	 */
	public  ExpressBundleExt() {
		bundle = new ExpressBundle();
		document = new MdseDocument();
		brand = new MdseBrand();
		transfer = new User();
		receiver = new User();
	}

	/**
	 * Each member is rebuilt through its own copy constructor. arg and all five of its members
	 * must be non-null.
	 */
	public  ExpressBundleExt(ExpressBundleExt arg) {
		this.bundle = new ExpressBundle(arg.bundle);
		this.document = new MdseDocument(arg.document);
		this.brand = new MdseBrand(arg.brand);
		this.transfer = new User(arg.transfer);
		this.receiver = new User(arg.receiver);
	}

	/**
	 * No tags separate the members, so reordering these calls without doing the same in decode
	 * would make each member read bytes written by another.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		bundle.encode(enc);
		document.encode(enc);
		brand.encode(enc);
		transfer.encode(enc);
		receiver.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		bundle.decode(dec);
		document.decode(dec);
		brand.decode(dec);
		transfer.decode(dec);
		receiver.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("bundle = ");
		bundle.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("document = ");
		document.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("brand = ");
		brand.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("transfer = ");
		transfer.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("receiver = ");
		receiver.print(os, indent + 2);
		// receiver is always last, so it ends with a plain newline instead of a comma.
		os.println();
		for (int ii = 0; ii < indent; ii++) {os.print(' ');}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
