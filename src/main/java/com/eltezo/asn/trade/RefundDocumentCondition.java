/*
 * Holds an optional filter set for refund documents and converts it to and from an ASN.1 SEQUENCE
 * through the ASN1Type encode and decode methods. Each of the ten fields may be null, which means
 * absent: encode skips null fields, decode fills only the fields whose tags appear, and print
 * lists only non-null fields. Each field maps to a context-specific tag [0] to [9] in declaration
 * order, and encode and decode must walk them in that same order. toString renders the print
 * output as a string.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;

import java.io.PrintStream;
import java.math.BigInteger;

public class RefundDocumentCondition implements ASN1Type {

	public XInt64 piDoc;

	public BigInteger piBrand;

	public BigInteger piVendee;

	public BigInteger piVender;

	public XInt32List plstDStatus;

	public XInt32List plstRStatus;

	public XIntervalDate piCTime;

	public XIntervalDateEx piETime;

	public XDBRowLimit pLimit;

	public XDBOrderList plstOrder;

	/**
	 * Leaves every field null, so an unfilled condition encodes as an empty SEQUENCE.
	 */
	public RefundDocumentCondition() {
		piDoc = null;
		piBrand = null;
		piVendee = null;
		piVender = null;
		plstDStatus = null;
		plstRStatus = null;
		piCTime = null;
		piETime = null;
		pLimit = null;
		plstOrder = null;
	}

	/**
	 * Copies each non-null field of arg: the X-typed members go through their own copy
	 * constructors, while the BigInteger members share the instance, which is harmless because
	 * BigInteger is immutable. Fields that are null in arg stay null here.
	 */
	public RefundDocumentCondition(RefundDocumentCondition arg) {
		if (arg.piDoc != null) {
			piDoc = new XInt64(arg.piDoc);
		}
		if (arg.piBrand != null) {
			piBrand = arg.piBrand;
		}
		if (arg.piVendee != null) {
			piVendee = arg.piVendee;
		}
		if (arg.piVender != null) {
			piVender = arg.piVender;
		}
		if (arg.plstDStatus != null) {
			plstDStatus = new XInt32List(arg.plstDStatus);
		}
		if (arg.plstRStatus != null) {
			plstRStatus = new XInt32List(arg.plstRStatus);
		}
		if (arg.piCTime != null) {
			piCTime = new XIntervalDate(arg.piCTime);
		}
		if (arg.piETime != null) {
			piETime = new XIntervalDateEx(arg.piETime);
		}
		if (arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int ex_id_piETime1;
		int seq_nr;
		// Opens the outer SEQUENCE; the returned number is passed to endOf at the end to close it.
		seq_nr = enc.encodeSequence();
		if (piDoc != null) {
			// Tag class 2 is context-specific in ASN.1, so this field is written as [0] IMPLICIT,
			// and that tag replaces the member's own tag.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piDoc.encode(enc);
		}
		if (piBrand != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piBrand);
		}
		if (piVendee != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piVendee);
		}
		if (piVender != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piVender);
		}
		if (plstDStatus != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			plstDStatus.encode(enc);
		}
		if (plstRStatus != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			plstRStatus.encode(enc);
		}
		if (piCTime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			piCTime.encode(enc);
		}
		if (piETime != null) {
			// piETime alone uses an explicit tag: [7] is written as a wrapper around the member's
			// full encoding, so the wrapper must be closed with endOf before the next field
			// starts.
			ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 7));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int ex_id_piETime1;
		int seq_nr;
		// Fields are tried in tag order [0] to [9]. A field is read only when nextIsOptional
		// returns false for its tag, and a field whose tag is missing keeps whatever value it held
		// before this call.
		seq_nr = dec.decodeSequence();
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piDoc = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piDoc.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piVendee = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piVender = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			plstDStatus = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstDStatus.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			plstRStatus = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			plstRStatus.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
			piETime = new XIntervalDateEx();
			// Mirrors encode: enter the [7] wrapper, decode the inner value, then close the
			// wrapper.
			ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 7));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Writes a brace-delimited block with each non-null field on its own line, indented by indent
	 * + 2 spaces. Nested members receive indent + 2 as well, so their inner lines sit one level
	 * deeper. The closing brace is indented by indent and has no trailing newline, which leaves
	 * the separator to the caller. For example, at indent 0 the fields start after two spaces and
	 * the brace sits in column zero.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		if (piDoc != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piDoc = ");
			piDoc.print(os, indent + 2);
			os.println(',');
		}
		if (piBrand != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piVendee != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piVendee = ");
			os.print(piVendee.toString());
			os.println(',');
		}
		if (piVender != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piVender = ");
			os.print(piVender.toString());
			os.println(',');
		}
		if (plstDStatus != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("plstDStatus = ");
			plstDStatus.print(os, indent + 2);
			os.println(',');
		}
		if (plstRStatus != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("plstRStatus = ");
			plstRStatus.print(os, indent + 2);
			os.println(',');
		}
		if (piCTime != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (piETime != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piETime = ");
			piETime.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// plstOrder is the last field, so its line ends without a comma.
			os.println();
		}
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Captures print output at indent 0 in an in-memory buffer. Closing the PrintStream flushes it
	 * before the bytes become a String in the platform default charset.
	 */
	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
