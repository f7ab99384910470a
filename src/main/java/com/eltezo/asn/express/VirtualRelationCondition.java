/*
 * Carries optional query filters: two XInt64 ids, a row limit and an order list, where null means
 * the filter is absent. encode writes each non-null field under its own implicit tag, (2, 0)
 * through (2, 3). decode checks for each tag in the same order, so a field left out of the
 * encoding stays unset after decoding. Copying, printing and encoding all branch on null for each
 * field.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;

public class VirtualRelationCondition implements com.ibm.asn1.ASN1Type {
	public XInt64 piVirtual;			// 运输虚拟子单ID
	public XInt64 piRelation;			// 运输子单ID
	public XDBRowLimit pLimit;			// 数据行选择参数
	public XDBOrderList plstOrder;		// 数据排序参数，为空表示不排序

	/**
	 * All four fields start null, so an unmodified condition encodes as an empty sequence.
	 */
	public VirtualRelationCondition() {
		piVirtual = null;
		piRelation = null;
		pLimit = null;
		plstOrder = null;
	}

	/**
	 * Each present field is rebuilt with its own copy constructor; absent ones stay null.
	 */
	public VirtualRelationCondition(VirtualRelationCondition arg) {
		if (arg.piVirtual != null)
			piVirtual = new XInt64(arg.piVirtual);
		else
			piVirtual = null;
		if (arg.piRelation != null)
			piRelation = new XInt64(arg.piRelation);
		else
			piRelation = null;
		if (arg.pLimit != null)
			pLimit = new XDBRowLimit(arg.pLimit);
		else
			pLimit = null;
		if (arg.plstOrder != null)
			plstOrder = new XDBOrderList(arg.plstOrder);
		else
			plstOrder = null;
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		// The distinct tag for each field is what tells decode which optional field follows. For
		// example, with only piVirtual and pLimit set, the sequence holds tags (2, 0) and (2, 2),
		// and decode skips the (2, 1) and (2, 3) branches.
		if (piVirtual != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			piVirtual.encode(enc);
		}
		if (piRelation != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
			piRelation.encode(enc);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// A field whose tag is missing is left untouched, so decoding into a reused object keeps
		// its earlier value there instead of resetting it to null.
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
			piVirtual = new XInt64();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			piVirtual.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1))) {
			piRelation = new XInt64();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
			piRelation.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Only non-null fields are printed; a condition with none prints just the header and the
	 * closing brace.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		if (piVirtual != null) {
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			os.print("piVirtual = ");
			piVirtual.print(os, indent+2); os.println(',');
		}
		if (piRelation != null) {
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			os.print("piRelation = ");
			piRelation.print(os, indent+2); os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2); os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2); os.println();
		}
		for (int ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) { print(os, 0); }

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
