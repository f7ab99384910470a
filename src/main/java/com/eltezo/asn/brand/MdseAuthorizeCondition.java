/*
 * Holds three optional filters (a brand number, a row limit and an order list) for an ASN.1
 * SEQUENCE. Each present field is written under implicit tag (2, 0), (2, 1) or (2, 2). decode
 * checks the tags in the same order and fills only the fields whose elements appear. print lists
 * the present fields as indented text.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseAuthorizeCondition implements ASN1Type {
	/**
	 * null marks a filter as absent, which leaves it out of both the encoding and the printed
	 * text.
	 */
	public BigInteger piBrand = null;

	public XDBRowLimit pLimit = null;

	public XDBOrderList plstOrder = null;

	/**
	 * Empty constructor
	 */
	public MdseAuthorizeCondition() {
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MdseAuthorizeCondition(MdseAuthorizeCondition arg) {
		if (arg.piBrand != null) {
			// BigInteger is immutable, so sharing the reference is enough. The row limit and order
			// list are duplicated through their copy constructors.
			piBrand = arg.piBrand;
		}

		if (arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		}

		if (arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		if (piBrand != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			// The brand number is an INTEGER whose tag is replaced by (2, 0), so the decoder can
			// tell it apart from the other optional elements.
			enc.encodeInteger(piBrand);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstOrder.encode(enc);
		}

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		// If nextIsOptional reports tag (2, 0) absent, piBrand keeps its previous value. Otherwise
		// the implicit tag is announced first, so the tagged INTEGER is accepted.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piBrand = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstOrder.decode(dec);
		}

		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		if (piBrand != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for (int ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
