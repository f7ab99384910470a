/*
 * Carries a set of optional filters and paging options as one ASN.1 SEQUENCE in which every field
 * may be absent. encode writes each non-null field under its own implicit tag, (2,0) through
 * (2,8), in declaration order, and decode probes for those same tags in the same order, so the two
 * lists must stay aligned. The integer fields go straight through the encoder and decoder, while
 * the interval, limit and order fields use their own encode, decode and print methods. print and
 * toString render the same present fields as indented text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt64;

public class BonusMonthReportCondition implements ASN1Type {
	/**
	 * All nine fields default to null, which means absent on the wire and skipped by print.
	 */
	public java.math.BigInteger piUser = null;
	public java.math.BigInteger piSharer = null;
	public java.math.BigInteger piVender = null;
	public java.math.BigInteger piBrand = null;
	public XIntervalDate piMonth = null;
	public XIntervalInt64 piMoneyAll = null;
	public XIntervalInt64 piMoneyShare = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;
	public BonusMonthReportCondition() {
	}
	/**
	 * Copies only the fields that are set in arg. BigInteger values are immutable, so their
	 * references are shared, and the structured fields are rebuilt through their own copy
	 * constructors.
	 */
	public BonusMonthReportCondition(BonusMonthReportCondition arg) {
		if (arg.piUser != null)
			this.piUser = arg.piUser;
		if (arg.piSharer != null)
			this.piSharer = arg.piSharer;
		if (arg.piVender != null)
			this.piVender = arg.piVender;
		if (arg.piBrand != null)
			this.piBrand = arg.piBrand;
		if (arg.piMonth != null)
			this.piMonth = new XIntervalDate(arg.piMonth);
		if (arg.piMoneyAll != null)
			this.piMoneyAll = new XIntervalInt64(arg.piMoneyAll);
		if (arg.piMoneyShare != null)
			this.piMoneyShare = new XIntervalInt64(arg.piMoneyShare);
		if (arg.pLimit != null)
			this.pLimit = new XDBRowLimit(arg.pLimit);
		if (arg.plstOrder != null)
			this.plstOrder = new XDBOrderList(arg.plstOrder);
	}
	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		if (piUser != null) {
			// The implicit tag is set just before the value it belongs to, so nothing else may be
			// encoded between the two calls.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piUser);
		}
		if (piSharer != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piSharer);
		}
		if (piVender != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piVender);
		}
		if (piBrand != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piBrand);
		}
		if (piMonth != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piMonth.encode(enc);
		}
		if (piMoneyAll != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piMoneyAll.encode(enc);
		}
		if (piMoneyShare != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			piMoneyShare.encode(enc);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			plstOrder.encode(enc);
		}
		// Closes the sequence opened at seq_nr; when every field is null the result is an empty
		// SEQUENCE.
		enc.endOf(seq_nr);
	}
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		// A field is read only when nextIsOptional reports false for its tag; otherwise the field
		// is left untouched, so decoding into a reused instance keeps any earlier value for fields
		// that are absent.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piSharer = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piVender = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			// A fresh XIntervalDate is created only when its tag is present, so an absent month
			// stays null rather than becoming an empty interval.
			piMonth = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piMonth.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			piMoneyAll = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piMoneyAll.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			piMoneyShare = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			piMoneyShare.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}
	/**
	 * Writes the header line with no leading spaces, because the caller has already written its
	 * own "name = " text on that line. Fields are indented by indent + 2 and the closing brace by
	 * indent. With indent 0 and piUser set to 5, the output is the header, then "  piUser = 5,"
	 * and then "}" at column zero.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		if (piUser != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piUser = ");
			os.print( piUser.toString());
			os.println(',');
		}
		if (piSharer != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piSharer = ");
			os.print( piSharer.toString());
			os.println(',');
		}
		if (piVender != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piVender = ");
			os.print( piVender.toString());
			os.println(',');
		}
		if (piBrand != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piBrand = ");
			os.print( piBrand.toString());
			os.println(',');
		}
		if (piMonth != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piMonth = ");
			// Nested values receive indent + 2, so their own fields land at indent + 4.
			piMonth.print(os, indent + 2);
			os.println(',');
		}
		if (piMoneyAll != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piMoneyAll = ");
			piMoneyAll.print(os, indent + 2);
			os.println(',');
		}
		if (piMoneyShare != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piMoneyShare = ");
			piMoneyShare.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "plstOrder = ");
			plstOrder.print(os, indent + 2);
			// Only plstOrder ends with a bare newline; every other present field ends with a comma
			// and a newline.
			os.println();
		}
		for (ii = 0; ii < indent; ii++)os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os) { 
		this.print(os, 0); 
	}
	@Override
	public String toString() {
		// print writes into the in-memory buffer, and closing the PrintStream flushes it before
		// the bytes become a String in the platform default charset.
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
