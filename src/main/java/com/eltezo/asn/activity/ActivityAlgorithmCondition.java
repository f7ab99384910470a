/*
 * Builds an optional-field search filter for algorithm records: each non-null field becomes an
 * implicitly context-tagged member of an ASN.1 SEQUENCE, and null fields are left out on the wire.
 * decode reverses this by probing each tag in ascending order and filling only the fields that are
 * present. The fields cover an id, a name, the what bytes, a date interval, a row limit and an
 * ordering list; the last three are encoded, decoded and printed by their own types.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ActivityAlgorithmCondition implements ASN1Type {

	/**
	 * Null means absent: encode, decode and print all test each field for null. There is no tag 1,
	 * so the tags run 0, 2, 3, 4, 5, 6.
	 */
	public BigInteger piAlgorithm = null;
		// tag=CONTEXT-P(0) optional

	public byte[] pstrName = null;
		// tag=CONTEXT-P(2) optional

	public byte[] pstrWhat = null;
		// tag=CONTEXT-P(3) optional

	public XIntervalDate piCTime = null;
		// tag=CONTEXT-P(4) optional

	public XDBRowLimit pLimit = null;
		// tag=CONTEXT-P(5) optional

	public XDBOrderList plstOrder = null;
		// tag=CONTEXT-P(6) optional

	public ActivityAlgorithmCondition() {
	}

	/**
	 * Byte arrays are copied and nested objects go through their copy constructors; the BigInteger
	 * is shared, as BigInteger is immutable.
	 */
	public ActivityAlgorithmCondition(ActivityAlgorithmCondition elem) {
		if (elem.piAlgorithm != null) { this.piAlgorithm = elem.piAlgorithm; }
		if (elem.pstrName != null) {
			this.pstrName = new byte[elem.pstrName.length];
			System.arraycopy(elem.pstrName, 0, this.pstrName, 0, elem.pstrName.length);
		}
		if (elem.pstrWhat != null) {
			this.pstrWhat = new byte[elem.pstrWhat.length];
			System.arraycopy(elem.pstrWhat, 0, this.pstrWhat, 0, elem.pstrWhat.length);
		}
		if (elem.piCTime != null) { this.piCTime = new XIntervalDate(elem.piCTime); }
		if (elem.pLimit != null) { this.pLimit = new XDBRowLimit(elem.pLimit); }
		if (elem.plstOrder != null) { this.plstOrder = new XDBOrderList(elem.plstOrder); }
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int _seq_nr = enc.encodeSequence();

		// Fields are written in ascending tag order, and decode probes the tags in that same
		// order, so reordering either method breaks the round trip.
		if (piAlgorithm != null) {
			// makeTag(2, n) builds a context-class tag with number n, the CONTEXT-P(n) noted on
			// the field; nextIsImplicit makes that tag replace the field's own universal tag on
			// the next encode call.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piAlgorithm);
		}

		if (pstrName != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeOctetString(pstrName);
		}

		if (pstrWhat != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeOctetString(pstrWhat);
		}

		if (piCTime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piCTime.encode(enc);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			plstOrder.encode(enc);
		}

		enc.endOf(_seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int _seq_nr = dec.decodeSequence();

		// When nextIsOptional returns true, the field is treated as absent and skipped. For
		// example, input holding only tag 5 fills pLimit alone. Absent fields are not reset, so
		// decoding into a reused instance keeps their earlier values.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piAlgorithm = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			pstrName = dec.decodeOctetString();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pstrWhat = dec.decodeOctetString();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			// The object is created before decoding because its decode fills it in place.
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piCTime.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			plstOrder.decode(dec);
		}

		dec.endOf(_seq_nr);
	}

	public void print(PrintStream p, int indent) {
		int i;
		// Only present fields are printed, each on its own line at indent+2; an empty condition
		// prints just the two brace lines.
		p.println("{ -- SEQUENCE --");
		if (piAlgorithm != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("piAlgorithm = "); p.print(piAlgorithm.toString()); p.println(',');
		}
		if (pstrName != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("pstrName = "); p.print(com.ibm.util.Hex.toString(pstrName)); p.println(',');
		}
		if (pstrWhat != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("pstrWhat = "); p.print(com.ibm.util.Hex.toString(pstrWhat)); p.println(',');
		}
		if (piCTime != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("piCTime = "); piCTime.print(p, indent+2); p.println(',');
		}
		if (pLimit != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("pLimit = "); pLimit.print(p, indent+2); p.println(',');
		}
		if (plstOrder != null) {
			for (i=0; i<indent+2; i++) { p.print(' '); }
			p.print("plstOrder = "); plstOrder.print(p, indent+2); p.println();
		}
		for (i=0; i<indent; i++) { p.print(' '); }
		p.print('}');
	}

	public void print(PrintStream p) {
		print(p, 0);
	}

	public String toString() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(os);
		print(p);
		p.close();
		return os.toString();
	}

}
