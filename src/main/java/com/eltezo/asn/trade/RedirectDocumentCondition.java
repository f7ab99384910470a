/*
 * Holds optional filters, a row limit and an ordering as an ASN.1 SEQUENCE in which every field
 * may be absent. A null field is left out of the encoding. A present field carries its own tag,
 * (2, 0) through (2, 7), so the decoder can tell which fields are there. encode and decode keep
 * the fields in that tag order, since decode tests for each tag once, in sequence. print shows
 * only the non-null fields, and toString captures that output.
 */
package com.eltezo.asn.trade;

public class RedirectDocumentCondition implements com.ibm.asn1.ASN1Type {

	/**
	 * Every field starts null, so a fresh condition encodes as an empty sequence.
	 */
	public com.eltezo.asn.common.XInt64 piDoc = null;
	public java.math.BigInteger piBrand = null;
	public java.math.BigInteger piVendee = null;
	public java.math.BigInteger piVender = null;
	public com.eltezo.asn.common.XIntervalDate piCTime = null;
	public com.eltezo.asn.common.XIntervalDateEx piETime = null;
	public com.eltezo.asn.common.XDBRowLimit pLimit = null;
	public com.eltezo.asn.common.XDBOrderList plstOrder = null;

	public RedirectDocumentCondition(){}

	/**
	 * The BigInteger fields are shared because BigInteger is immutable; the others are rebuilt
	 * through their own copy constructors. Fields that are null in arg stay null.
	 */
	public RedirectDocumentCondition(RedirectDocumentCondition arg) {
		if(arg.piDoc != null)
			piDoc = new com.eltezo.asn.common.XInt64(arg.piDoc);
		if(arg.piBrand != null)
			piBrand = arg.piBrand;
		if(arg.piVendee != null)
			piVendee = arg.piVendee;
		if(arg.piVender != null)
			piVender = arg.piVender;
		if(arg.piCTime != null)
			piCTime = new com.eltezo.asn.common.XIntervalDate(arg.piCTime);
		if(arg.piETime != null)
			piETime = new com.eltezo.asn.common.XIntervalDateEx(arg.piETime);
		if(arg.pLimit != null)
			pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit);
		if(arg.plstOrder != null)
			plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		if(piDoc != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			piDoc.encode(enc);
		}
		if(piBrand != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piBrand);
		}
		if(piVendee != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piVendee);
		}
		if(piVender != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piVender);
		}
		if(piCTime != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 4));
			piCTime.encode(enc);
		}
		if(piETime != null) {
			// piETime alone uses an explicit tag. encodeExplicit opens an outer (2, 5) wrapper
			// around XIntervalDateEx's full encoding, and the returned id must be closed by endOf
			// before the next field is written.
			int ex_id_piETime1 =enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 5));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if(pLimit != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 6));
			pLimit.encode(enc);
		}
		if(plstOrder != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 7));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		// Each block runs only when the decoder reports that tag next. Fields whose tag is missing
		// keep their current value rather than being reset to null, so stale values survive unless
		// decode is called on a fresh object.
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
		{
			piDoc = new com.eltezo.asn.common.XInt64();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			piDoc.decode(dec);
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1)))
		{
			// Implicit tagging replaced INTEGER's own tag on the wire, so the decoder is told to
			// expect (2, 1) before reading the value.
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
			piBrand = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2)))
		{
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
			piVendee = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3)))
		{
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
			piVender = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 4)))
		{
			piCTime = new com.eltezo.asn.common.XIntervalDate();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 4));
			piCTime.decode(dec);
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 5)))
		{
			piETime = new com.eltezo.asn.common.XIntervalDateEx();
			// Mirrors the encoder: decodeExplicit consumes the outer (2, 5) wrapper, the inner
			// value decodes with its own tag, and endOf closes the wrapper.
			int ex_id_piETime1 =dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 5));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 6)))
		{
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 6));
			pLimit.decode(dec);
		}
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 7)))
		{
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 7));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		// Each present field prints on its own line at indent + 2, followed by a comma. With only
		// piBrand = 5 at indent 0, the output is the header line, then "  piBrand = 5,", then "}".
		if(piDoc != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piDoc = ");
			piDoc.print(os, indent+2);
			os.println(',');
		}
		if(piBrand != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if(piVendee != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piVendee = ");
			os.print(piVendee.toString());
			os.println(',');
		}
		if(piVender != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piVender = ");
			os.print(piVender.toString());
			os.println(',');
		}
		if(piCTime != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent+2);
			os.println(',');
		}
		if(piETime != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println(',');
		}
		if(pLimit != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
		if(plstOrder != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			// Only plstOrder ends without a comma, so when plstOrder is null the last printed line
			// keeps its comma.
			os.println();
		}
		for(ii = 0; ii < indent; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
