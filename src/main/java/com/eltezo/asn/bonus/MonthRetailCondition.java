/*
 * Carries an optional filter over monthly retail rows: vendee and vender numbers, XInterval values
 * for the month, amounts and ranks, plus a row limit and an order list, where null marks a
 * criterion as absent. encode writes only the non-null fields, each tagged implicitly with its
 * position 0 to 10. decode reads them back by testing for each tag in that same order. print lists
 * only the present fields, and toString captures that text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MonthRetailCondition implements ASN1Type {

	/**
	 * Every field defaults to null and is optional on the wire. Declaration order matches the tag
	 * numbers 0 through 10 used by encode and decode.
	 */
	public java.math.BigInteger
	   piVendee = null;
	public java.math.BigInteger
	   piVender = null;
	public com.eltezo.asn.common.XIntervalDate
	   piMonth = null;
	public com.eltezo.asn.common.XIntervalInt64
	   piMoney = null;
	public com.eltezo.asn.common.XIntervalInt32
	   piRankMoney = null;
	public com.eltezo.asn.common.XIntervalInt64
	   piBonusAll = null;
	public com.eltezo.asn.common.XIntervalInt32
	   piRankBonusAll = null;
	public com.eltezo.asn.common.XIntervalInt64
	   piBonusNet = null;
	public com.eltezo.asn.common.XIntervalInt32
	   piRankBonusNet = null;
	public com.eltezo.asn.common.XDBRowLimit
	   pLimit = null;
	public com.eltezo.asn.common.XDBOrderList
	   plstOrder = null;

	// Default constructor

	public MonthRetailCondition() {
	}

	// Copy constructor

	public MonthRetailCondition(MonthRetailCondition arg) {
		// Null fields in arg are skipped, so they stay null here too. BigInteger values are shared
		// because they are immutable, while the other types are rebuilt through their own copy
		// constructors.
		if (arg.piVendee != null) {
			piVendee = arg.piVendee;
		}
		if (arg.piVender != null) {
			piVender = arg.piVender;
		}
		if (arg.piMonth != null) {
			piMonth = new com.eltezo.asn.common.XIntervalDate(arg.piMonth);
		}
		if (arg.piMoney != null) {
			piMoney = new com.eltezo.asn.common.XIntervalInt64(arg.piMoney);
		}
		if (arg.piRankMoney != null) {
			piRankMoney = new com.eltezo.asn.common.XIntervalInt32(arg.piRankMoney);
		}
		if (arg.piBonusAll != null) {
			piBonusAll = new com.eltezo.asn.common.XIntervalInt64(arg.piBonusAll);
		}
		if (arg.piRankBonusAll != null) {
			piRankBonusAll = new com.eltezo.asn.common.XIntervalInt32(arg.piRankBonusAll);
		}
		if (arg.piBonusNet != null) {
			piBonusNet = new com.eltezo.asn.common.XIntervalInt64(arg.piBonusNet);
		}
		if (arg.piRankBonusNet != null) {
			piRankBonusNet = new com.eltezo.asn.common.XIntervalInt32(arg.piRankBonusNet);
		}
		if (arg.pLimit != null) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder);
		}
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		int seq_nr = enc.encodeSequence();

		// nextIsImplicit is called right before the matching encode so that the field is tagged
		// implicitly. The second makeTag argument is the field's position, so piVendee gets 0 and
		// plstOrder gets 10. A condition with every field null encodes as an empty SEQUENCE.
		if (piVendee != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piVendee);
		}
		if (piVender != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piVender);
		}
		if (piMonth != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piMonth.encode(enc);
		}
		if (piMoney != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			piMoney.encode(enc);
		}
		if (piRankMoney != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piRankMoney.encode(enc);
		}
		if (piBonusAll != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piBonusAll.encode(enc);
		}
		if (piRankBonusAll != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			piRankBonusAll.encode(enc);
		}
		if (piBonusNet != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			piBonusNet.encode(enc);
		}
		if (piRankBonusNet != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			piRankBonusNet.encode(enc);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
			plstOrder.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		int seq_nr = dec.decodeSequence();

		// A field is read only when nextIsOptional returns false for its tag. Otherwise the field
		// is left untouched and keeps whatever value it held before decode. Tags are tested in
		// ascending order, mirroring encode.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piVendee = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piVender = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			// The object is created only once the tag shows the field is present. Decoding into a
			// fresh condition therefore leaves absent fields null.
			piMonth = new com.eltezo.asn.common.XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piMonth.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			piMoney = new com.eltezo.asn.common.XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piMoney.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			piRankMoney = new com.eltezo.asn.common.XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piRankMoney.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			piBonusAll = new com.eltezo.asn.common.XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piBonusAll.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			piRankBonusAll = new com.eltezo.asn.common.XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			piRankBonusAll.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
			piBonusNet = new com.eltezo.asn.common.XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			piBonusNet.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
			piRankBonusNet = new com.eltezo.asn.common.XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			piRankBonusNet.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
			plstOrder.decode(dec);
		}

		dec.endOf(seq_nr);
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		// Only non-null fields are printed, each on its own line at indent+2. An empty condition
		// prints just the opening line and the closing brace.
		os.println("{ -- SEQUENCE --");
		int ii;

		if (piVendee != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piVendee = ");
			os.print(piVendee.toString());
			os.println(',');
		}

		if (piVender != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piVender = ");
			os.print(piVender.toString());
			os.println(',');
		}

		if (piMonth != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piMonth = ");
			piMonth.print(os, indent+2);
			os.println(',');
		}

		if (piMoney != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piMoney = ");
			piMoney.print(os, indent+2);
			os.println(',');
		}

		if (piRankMoney != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piRankMoney = ");
			piRankMoney.print(os, indent+2);
			os.println(',');
		}

		if (piBonusAll != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piBonusAll = ");
			piBonusAll.print(os, indent+2);
			os.println(',');
		}

		if (piRankBonusAll != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piRankBonusAll = ");
			piRankBonusAll.print(os, indent+2);
			os.println(',');
		}

		if (piBonusNet != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piBonusNet = ");
			piBonusNet.print(os, indent+2);
			os.println(',');
		}

		if (piRankBonusNet != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("piRankBonusNet = ");
			piRankBonusNet.print(os, indent+2);
			os.println(',');
		}

		if (pLimit != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}

		if (plstOrder != null) {
			for (ii = 0; ii < indent + 2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			// When present, plstOrder is the last field and its line ends without a comma.
			os.println();
		}

		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;

		baos = new java.io.ByteArrayOutputStream();
		ps = new java.io.PrintStream(baos);
		// The printed text is collected in memory and returned as a String, as in print with
		// indent 0.
		print(ps);
		ps.close();

		return baos.toString();
	}

}

/* End of MonthRetailCondition.java */
