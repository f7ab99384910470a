/*
 * Carries a set of optional filters, a row limit and an ordering as one ASN.1 SEQUENCE. Each field
 * is optional, and null means it is left out. encode writes the present fields in a fixed order,
 * each under its own context-specific tag from [0] to [8]. decode reads them back in that same
 * order by looking at the next tag. print renders only the non-null fields.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;

public class InitializeDocumentCondition implements ASN1Type
{
	public XInt64 piDoc;
	public java.math.BigInteger piBrand;
	public java.math.BigInteger piVendee;
	public java.math.BigInteger piVender;
	public InitializeDocumentStatus piStatus;
	public XIntervalDate piCTime;
	public XIntervalDateEx piETime;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;

	public InitializeDocumentCondition()
	{
		piDoc = null;
		piBrand = null;
		piVendee = null;
		piVender = null;
		piStatus = null;
		piCTime = null;
		piETime = null;
		pLimit = null;
		plstOrder = null;
	}
	/**
	 * Nested values are rebuilt through their own copy constructors. The BigInteger fields share
	 * the source's references, which are immutable, so neither copy can change the other's
	 * numbers.
	 */
	public InitializeDocumentCondition(InitializeDocumentCondition _x)
	{
		if (_x.piDoc != null) piDoc = new XInt64(_x.piDoc);
		if (_x.piBrand != null) piBrand = _x.piBrand;
		if (_x.piVendee != null) piVendee = _x.piVendee;
		if (_x.piVender != null) piVender = _x.piVender;
		if (_x.piStatus != null) piStatus = new InitializeDocumentStatus(_x.piStatus);
		if (_x.piCTime != null) piCTime = new XIntervalDate(_x.piCTime);
		if (_x.piETime != null) piETime = new XIntervalDateEx(_x.piETime);
		if (_x.pLimit != null) pLimit = new XDBRowLimit(_x.pLimit);
		if (_x.plstOrder != null) plstOrder = new XDBOrderList(_x.plstOrder);
	}
  

	/**
	 * The tags let a reader tell which optional fields were sent. For example, with only piBrand
	 * and pLimit set, the SEQUENCE holds just [1] and [7].
	 */
	public void encode( ASN1Encoder enc ) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		if (piDoc != null) {
			// nextIsImplicit makes the next value go out under [0] in place of its own tag. It
			// must sit directly before that value's encode call.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piDoc.encode( enc );
		}
		if (piBrand != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger( piBrand );
		}
		if (piVendee != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger( piVendee );
		}
		if (piVender != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger( piVender );
		}
		if (piStatus != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piStatus.encode( enc );
		}
		if (piCTime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piCTime.encode( enc );
		}
		if (piETime != null) {
			// Only piETime is tagged explicitly. The [6] wrapper opened here encloses the value
			// with its own tag kept, and endOf must close the wrapper before the next field
			// starts.
			int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 6));
			piETime.encode( enc );
			enc.endOf( ex_id_piETime1 );
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			pLimit.encode( enc );
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			plstOrder.encode( enc );
		}
		// Closes the SEQUENCE using the handle that encodeSequence returned.
		enc.endOf( seq_nr );
	}// SEQUENCE



	/**
	 * Must keep encode's order and tags. A true result from nextIsOptional means the next element
	 * lacks that tag, so the field is skipped. Skipped fields are not assigned and keep any
	 * earlier value.
	 */
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) { 
			// A new object is created first, since the field may still be null when decode is
			// called.
			piDoc = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piDoc.decode( dec );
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
			piStatus = new InitializeDocumentStatus();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piStatus.decode( dec );
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) { 
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piCTime.decode( dec );
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) { 
			piETime = new XIntervalDateEx();
			// Mirrors encode's explicit wrapper: enter [6], decode the inner value, then leave it
			// with endOf.
			int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 6));
			piETime.decode( dec );
			dec.endOf( ex_id_piETime1 );
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) { 
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			pLimit.decode( dec );
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) { 
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			plstOrder.decode( dec );
		}
		dec.endOf( seq_nr );
	}// SEQUENCE



	/**
	 * Each present field gets its own line, indented indent+2 and ending in a comma, except
	 * plstOrder, which ends with a bare newline. The closing brace is indented by indent and no
	 * newline follows it, so an enclosing print can add its separator.
	 */
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		if (piDoc != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piDoc = ");
			piDoc.print(os, indent+2);
			os.println(',');
		}
		if (piBrand != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piBrand = ");
			os.print( piBrand.toString() );
			os.println(',');
		}
		if (piVendee != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piVendee = ");
			os.print( piVendee.toString() );
			os.println(',');
		}
		if (piVender != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piVender = ");
			os.print( piVender.toString() );
			os.println(',');
		}
		if (piStatus != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piStatus = ");
			piStatus.print(os, indent+2);
			os.println(',');
		}
		if (piCTime != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent+2);
			os.println(',');
		}
		if (piETime != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii=0; ii < indent+2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			os.println();
		}
		for (int ii=0; ii < indent; ii++) os.print(' ');
		os.print('}');
  	}
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream( baos );
		print(ps);
		ps.close();

		return baos.toString();
	}
}
