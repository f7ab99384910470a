/*
 * Holds the optional filter conditions for an inventory query and converts them to and from an
 * ASN.1 SEQUENCE. Each of the five fields is optional: null means absent, and encode skips it.
 * encode writes each present field under its own implicit tag, makeTag(2, 0) through makeTag(2,
 * 4), in field order. decode reads the fields back by testing for those tags in the same order.
 * print and toString render the present fields as indented text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeptizeMdseInventoryCondition implements ASN1Type {
	//접수기관 및 위탁업체 정보
	public com.eltezo.asn.brand.MdseDeputizeCondition pDeputize = null;
	//품목 정보
	public com.eltezo.asn.merchandise.MerchandiseCondition pMerchandise = null;
	//재고 수량
	public com.eltezo.asn.common.XIntervalInt32 piInventory = null;
	//최대 조회 row 수
	public com.eltezo.asn.common.XDBRowLimit pLimit = null;
	//정렬 조건
	public com.eltezo.asn.common.XDBOrderList plstOrder = null;

	public DeptizeMdseInventoryCondition() { }

	/**
	 * Deep copy: each non-null field is rebuilt through its own type's copy constructor, and null
	 * fields stay null so absence carries over to the copy.
	 */
	public DeptizeMdseInventoryCondition(DeptizeMdseInventoryCondition source) {
		if (source.pDeputize != null)
			this.pDeputize = new com.eltezo.asn.brand.MdseDeputizeCondition(source.pDeputize);
		if (source.pMerchandise != null)
			this.pMerchandise = new com.eltezo.asn.merchandise.MerchandiseCondition(source.pMerchandise);
		if (source.piInventory != null)
			this.piInventory = new com.eltezo.asn.common.XIntervalInt32(source.piInventory);
		if (source.pLimit != null)
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit(source.pLimit);
		if (source.plstOrder != null)
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList(source.plstOrder);
	}

	/**
	 * The order of the if-blocks fixes the wire order; decode tests the tags in this same
	 * sequence, so reordering either method breaks round-tripping.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_nr = encoder.encodeSequence();
		if (pDeputize != null) {
			// The implicit tag replaces the nested type's own tag, which is how the decoder tells
			// one optional field from another when some are missing.
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pDeputize.encode(encoder);
		}
		if (pMerchandise != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pMerchandise.encode(encoder);
		}
		if (piInventory != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piInventory.encode(encoder);
		}
		if (pLimit != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			pLimit.encode(encoder);
		}
		if (plstOrder != null) {
			encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			plstOrder.encode(encoder);
		}
		encoder.endOf(seq_nr);
	}

	/**
	 * A field whose tag is not next keeps whatever value it held before decode was called; decode
	 * does not reset it to null.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_nr = decoder.decodeSequence();
		// nextIsOptional returning false means the next element carries this tag, so the field is
		// present; only then is a fresh object created and filled.
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			pDeputize = new com.eltezo.asn.brand.MdseDeputizeCondition();
			// Must mirror the implicit tag used in encode, otherwise the nested decode would
			// expect the type's own tag and fail.
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pDeputize.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			pMerchandise = new com.eltezo.asn.merchandise.MerchandiseCondition();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pMerchandise.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			piInventory = new com.eltezo.asn.common.XIntervalInt32();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piInventory.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pLimit.decode(decoder);
		}
		if (! decoder.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
			decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstOrder.decode(decoder);
		}
		decoder.endOf(seq_nr);
	}

	/**
	 * Each present field goes on its own line, indented by indent + 2 and followed by a comma.
	 * Nested values get indent + 2 so their closing brace lines up with the field name.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		int i;
		printer.println("{ -- SEQUENCE --");
		if (pDeputize != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("pDeputize = ");
			pDeputize.print(printer, indent + 2);
			printer.println(',');
		}
		if (pMerchandise != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("pMerchandise = ");
			pMerchandise.print(printer, indent + 2);
			printer.println(',');
		}
		if (piInventory != null) {
			for (i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			printer.print("piInventory = ");
			piInventory.print(printer, indent + 2);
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
			// plstOrder is the last field, so its line ends with no comma.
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
		// Closing the stream flushes it before the buffer is read; the bytes become text with the
		// platform default charset.
		printer.close();
		return oBos.toString();
	}

}
