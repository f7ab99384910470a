/*
 * Holds optional search criteria for document-hint reports and converts them to and from an ASN.1
 * SEQUENCE. Two plain integers and five nested types are each optional; a null field is left out.
 * encode gives each present field an implicit tag, makeTag(2, 0) to makeTag(2, 6), in declaration
 * order. decode checks for those tags in the same order and fills only the fields it finds. print
 * and toString list the present fields.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeDocHintReportCondition implements ASN1Type {
	public BigInteger piVender = null;
	public BigInteger piVendee = null;
	public com.eltezo.asn.common.XInt32List plstType = null;
	public com.eltezo.asn.common.XInt32List plstStatus = null;
	public com.eltezo.asn.common.XIntervalInt32 piDocHint = null;
	public com.eltezo.asn.common.XDBRowLimit pLimit = null;
	public com.eltezo.asn.common.XDBOrderList plstOrder = null;

	public DeputizeDocHintReportCondition() { }

	/**
	 * BigInteger fields are shared, which is safe because BigInteger is immutable. List, interval,
	 * limit and order fields are rebuilt through their copy constructors, so changing the copy's
	 * lists leaves the source unchanged.
	 */
	public DeputizeDocHintReportCondition(DeputizeDocHintReportCondition source) {
		if (source.piVender != null)
			this.piVender = source.piVender;
		if (source.piVendee != null)
			this.piVendee = source.piVendee;
		if (source.plstType != null)
			this.plstType = new com.eltezo.asn.common.XInt32List(source.plstType);
		if (source.plstStatus != null)
			this.plstStatus = new com.eltezo.asn.common.XInt32List(source.plstStatus);
		if (source.piDocHint != null)
			this.piDocHint = new com.eltezo.asn.common.XIntervalInt32(source.piDocHint);
		if (source.pLimit != null)
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit(source.pLimit);
		if (source.plstOrder != null)
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList(source.plstOrder);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_nr = encoder.encodeSequence();
		// The integers are written with encodeInteger under an implicit tag, so tags 0 and 1 mark
		// which of the two identifiers is present; with both present, tag 0 precedes tag 1 on the
		// wire.
		if (piVender != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			encoder.encodeInteger(piVender);
		}
		if (piVendee != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			encoder.encodeInteger(piVendee);
		}
		if (plstType != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstType.encode(encoder);
		}
		if (plstStatus != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstStatus.encode(encoder);
		}
		if (piDocHint != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piDocHint.encode(encoder);
		}
		if (pLimit != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			pLimit.encode(encoder);
		}
		if (plstOrder != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			plstOrder.encode(encoder);
		}
		encoder.endOf(seq_nr);
	}

	/**
	 * Tags must be tested in the order encode writes them. For example, input carrying only tags 2
	 * and 5 sets plstType and pLimit, and every other field keeps its earlier value.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_nr = decoder.decodeSequence();
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			// Integers are returned by decodeInteger directly, so no object is allocated before
			// the call, unlike the nested fields below.
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piVender = decoder.decodeInteger();
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piVendee = decoder.decodeInteger();
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			plstType = new com.eltezo.asn.common.XInt32List();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstType.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			plstStatus = new com.eltezo.asn.common.XInt32List();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			plstStatus.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			piDocHint = new com.eltezo.asn.common.XIntervalInt32();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piDocHint.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			pLimit.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			plstOrder.decode(decoder);
		}
		decoder.endOf(seq_nr);
	}

	/**
	 * Layout matches the sibling condition classes: one line per present field at indent + 2, a
	 * comma after each line except the last field, and the closing brace at indent.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		int i;
		printer.println("{ -- SEQUENCE --");
		if (piVender != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("piVender = ");
			printer.print(piVender.toString());
			printer.println(',');
		}
		if (piVendee != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("piVendee = ");
			printer.print(piVendee.toString());
			printer.println(',');
		}
		if (plstType != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("plstType = ");
			plstType.print(printer, indent + 2);
			printer.println(',');
		}
		if (plstStatus != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("plstStatus = ");
			plstStatus.print(printer, indent + 2);
			printer.println(',');
		}
		if (piDocHint != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("piDocHint = ");
			piDocHint.print(printer, indent + 2);
			printer.println(',');
		}
		if (pLimit != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("pLimit = ");
			pLimit.print(printer, indent + 2);
			printer.println(',');
		}
		if (plstOrder != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("plstOrder = ");
			plstOrder.print(printer, indent + 2);
			printer.println();
		}
		for (i = 0; i < indent; i++) {
			printer.print(' ');
		}
		printer.print('}');
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
