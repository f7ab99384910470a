/*
 * Holds a set of optional filter and paging values for lottery tickets and converts them to and
 * from an ASN.1 SEQUENCE with the com.ibm.asn1 encoder and decoder. Every member is optional: a
 * null field is left out of the encoding, and decode sets only the fields whose tags appear in the
 * input. encode and decode walk the members in the same fixed tag order, 0 through 16, and must
 * stay in step field by field, including which members use implicit and which use explicit
 * tagging. print renders the present members as indented text, and toString captures that text as
 * a string.
 */
package com.eltezo.asn.lottery;

import java.math.BigInteger;

public class LotteryTicketCondition implements com.ibm.asn1.ASN1Type {
	/**
	 * All fields are public and start null, and null is what marks a member as absent when
	 * encoding and printing.
	 */
	public BigInteger piBrand = null;

	public BigInteger piLottery = null;

	public BigInteger piTicket = null;

	public BigInteger piUser = null;

	/**
	 * piCTime is tagged implicitly, while the other date intervals (piRTime, piTime, piDTime) are
	 * wrapped explicitly, so the two kinds cannot be swapped without changing both encode and
	 * decode.
	 */
	public com.eltezo.asn.common.XIntervalDate piCTime = null;

	public com.eltezo.asn.common.XIntervalDateEx piRTime = null;

	public com.eltezo.asn.common.XIntervalDateEx piTime = null;

	public com.eltezo.asn.common.XIntervalInt32Ex piLevel = null;

	/**
	 * The byte-array fields are written as OCTET STRINGs and treated as raw bytes throughout:
	 * copied byte for byte, encoded as is, and printed through Hex.toString.
	 */
	public byte pstrContact[] = null;

	public byte pstrMobile[] = null;

	public byte pstrLocation[] = null;

	public com.eltezo.asn.common.XIntervalDateEx piDTime = null;

	public com.eltezo.asn.common.XInt32Ex piEmployee = null;

	public byte pstrCompany[] = null;

	public byte pstrCode[] = null;

	public com.eltezo.asn.common.XDBRowLimit pLimit = null;

	public com.eltezo.asn.common.XDBOrderList plstOrder = null;


	public LotteryTicketCondition() {}

	/**
	 * BigInteger values are shared with init, which is harmless because BigInteger is immutable.
	 * Byte arrays are duplicated, so later edits to one object's arrays do not reach the other.
	 * Nested structures go through their own copy constructors. A null init throws
	 * NullPointerException, and fields that are null in init stay null here.
	 */
	public LotteryTicketCondition(LotteryTicketCondition init) {
		if (init.piBrand != null) {
			this.piBrand = init.piBrand;
		}

		if (init.piLottery != null) {
			this.piLottery = init.piLottery;
		}

		if (init.piTicket != null) {
			this.piTicket = init.piTicket;
		}

		if (init.piUser != null) {
			this.piUser = init.piUser;
		}

		if (init.piCTime != null) {
			this.piCTime = new com.eltezo.asn.common.XIntervalDate(init.piCTime);
		}

		if (init.piRTime != null) {
			this.piRTime = new com.eltezo.asn.common.XIntervalDateEx(init.piRTime);
		}

		if (init.piTime != null) {
			this.piTime = new com.eltezo.asn.common.XIntervalDateEx(init.piTime);
		}

		if (init.piLevel != null) {
			this.piLevel = new com.eltezo.asn.common.XIntervalInt32Ex(init.piLevel);
		}

		if (init.pstrContact != null) {
			this.pstrContact = new byte[init.pstrContact.length];
			System.arraycopy (init.pstrContact, 0, this.pstrContact, 0, init.pstrContact.length);
		}

		if (init.pstrMobile != null) {
			this.pstrMobile = new byte[init.pstrMobile.length];
			System.arraycopy (init.pstrMobile, 0, this.pstrMobile, 0, init.pstrMobile.length);
		}

		if (init.pstrLocation != null) {
			this.pstrLocation = new byte[init.pstrLocation.length];
			System.arraycopy (init.pstrLocation, 0, this.pstrLocation, 0, init.pstrLocation.length);
		}

		if (init.piDTime != null) {
			this.piDTime = new com.eltezo.asn.common.XIntervalDateEx(init.piDTime);
		}

		if (init.piEmployee != null) {
			this.piEmployee = new com.eltezo.asn.common.XInt32Ex(init.piEmployee);
		}

		if (init.pstrCompany != null) {
			this.pstrCompany = new byte[init.pstrCompany.length];
			System.arraycopy (init.pstrCompany, 0, this.pstrCompany, 0, init.pstrCompany.length);
		}

		if (init.pstrCode != null) {
			this.pstrCode = new byte[init.pstrCode.length];
			System.arraycopy (init.pstrCode, 0, this.pstrCode, 0, init.pstrCode.length);
		}

		if (init.pLimit != null) {
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit(init.pLimit);
		}

		if (init.plstOrder != null) {
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList(init.plstOrder);
		}

	}

	/**
	 * Opens a SEQUENCE, writes each non-null field under a context-specific tag (class 2) numbered
	 * 0 to 16 in field order, then closes the sequence. For example, with only piTicket and
	 * pstrCode set, the output holds two elements, tagged 2 and then 14.
	 */
	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr;

		seq_nr = enc.encodeSequence();
		if (piBrand != null) {
			// nextIsImplicit makes the following element carry this tag in place of its own
			// universal INTEGER tag, so the decoder must expect the same implicit tag.
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piBrand);
		}
		if (piLottery != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piLottery);
		}
		if (piTicket != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piTicket);
		}
		if (piUser != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piUser);
		}
		if (piCTime != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 4));
			piCTime.encode(enc);
		}
		if (piRTime != null) {
			int ex_id_piRTime;

			// Explicit tagging wraps the nested value in an extra tagged layer. The id returned
			// here must be passed to endOf after the inner encode, or the wrapper is left open.
			ex_id_piRTime = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 5));
			piRTime.encode(enc);
			enc.endOf(ex_id_piRTime);
		}
		if (piTime != null) {
			int ex_id_piTime;

			ex_id_piTime = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 6));
			piTime.encode(enc);
			enc.endOf(ex_id_piTime);
		}
		if (piLevel != null) {
			int ex_id_piLevel;

			ex_id_piLevel = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 7));
			piLevel.encode(enc);
			enc.endOf(ex_id_piLevel);
		}
		if (pstrContact != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 8));
			enc.encodeOctetString(pstrContact);
		}
		if (pstrMobile != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 9));
			enc.encodeOctetString(pstrMobile);
		}
		if (pstrLocation != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 10));
			enc.encodeOctetString(pstrLocation);
		}
		if (piDTime != null) {
			int ex_id_piDTime;

			ex_id_piDTime = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 11));
			piDTime.encode(enc);
			enc.endOf(ex_id_piDTime);
		}
		if (piEmployee != null) {
			int ex_id_piEmployee;

			ex_id_piEmployee = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 12));
			piEmployee.encode(enc);
			enc.endOf(ex_id_piEmployee);
		}
		if (pstrCompany != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 13));
			enc.encodeOctetString(pstrCompany);
		}
		if (pstrCode != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 14));
			enc.encodeOctetString(pstrCode);
		}
		// The last two members, pLimit and plstOrder, go back to implicit tags.
		if (pLimit != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 15));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 16));
			plstOrder.encode(enc);
		}

		// Closes the outer sequence; every nested endOf above must already have run.
		enc.endOf(seq_nr);
	}

	/**
	 * Reads the SEQUENCE back in the same tag order that encode uses. A true result from
	 * nextIsOptional means the next element does not carry the tested tag, so that field is
	 * skipped. Fields missing from the input are not reset, so a reused object keeps its earlier
	 * values there; decoding into a new instance avoids mixing old and new data.
	 */
	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
			piLottery = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
			piTicket = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 4))) {
			// The nested object is created before decoding because its decode fills an existing
			// instance rather than returning one.
			piCTime = new com.eltezo.asn.common.XIntervalDate();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 4));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 5))) {
			piRTime = new com.eltezo.asn.common.XIntervalDateEx();
			int ex_id_piRTime;

			// This must match the explicit wrapper that encode writes for tag 5. Tags 5, 6, 7, 11
			// and 12 are the explicitly tagged members, and each needs a matching endOf after the
			// inner decode.
			ex_id_piRTime = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 5));
			piRTime.decode(dec);
			dec.endOf(ex_id_piRTime);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 6))) {
			piTime = new com.eltezo.asn.common.XIntervalDateEx();
			int ex_id_piTime;

			ex_id_piTime = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 6));
			piTime.decode(dec);
			dec.endOf(ex_id_piTime);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 7))) {
			piLevel = new com.eltezo.asn.common.XIntervalInt32Ex();
			int ex_id_piLevel;

			ex_id_piLevel = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 7));
			piLevel.decode(dec);
			dec.endOf(ex_id_piLevel);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 8))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 8));
			pstrContact = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 9))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 9));
			pstrMobile = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 10))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 10));
			pstrLocation = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 11))) {
			piDTime = new com.eltezo.asn.common.XIntervalDateEx();
			int ex_id_piDTime;

			ex_id_piDTime = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 11));
			piDTime.decode(dec);
			dec.endOf(ex_id_piDTime);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 12))) {
			piEmployee = new com.eltezo.asn.common.XInt32Ex();
			int ex_id_piEmployee;

			ex_id_piEmployee = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 12));
			piEmployee.decode(dec);
			dec.endOf(ex_id_piEmployee);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 13))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 13));
			pstrCompany = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 14))) {
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 14));
			pstrCode = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 15))) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 15));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 16))) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 16));
			plstOrder.decode(dec);
		}

		// Ends the outer sequence once the last optional tag, 16, has been checked.
		dec.endOf(seq_nr);
	}

	/**
	 * Writes one line per non-null field, indented by indent+2 spaces. Nested types print
	 * themselves at that deeper indent. Every entry ends in a comma except plstOrder, which only
	 * ends the line, and the closing brace gets no newline. Example: at indent 0 with only piBrand
	 * set to 5, the output is "{ -- SEQUENCE --", then "  piBrand = 5,", then "}".
	 */
	public void print(java.io.PrintStream os, int indent) {
		int     ii;

		os.println("{ -- SEQUENCE --");
		if (piBrand != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piLottery != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piLottery = ");
			os.print(piLottery.toString());
			os.println(',');
		}
		if (piTicket != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piTicket = ");
			os.print(piTicket.toString());
			os.println(',');
		}
		if (piUser != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (piCTime != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (piRTime != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piRTime = ");
			piRTime.print(os, indent + 2);
			os.println(',');
		}
		if (piTime != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piTime = ");
			piTime.print(os, indent + 2);
			os.println(',');
		}
		if (piLevel != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piLevel = ");
			piLevel.print(os, indent + 2);
			os.println(',');
		}
		if (pstrContact != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrContact = ");
			// Byte fields appear in Hex.toString form rather than as decoded text.
			os.print(com.ibm.util.Hex.toString(pstrContact));
			os.println(',');
		}
		if (pstrMobile != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrMobile = ");
			os.print(com.ibm.util.Hex.toString(pstrMobile));
			os.println(',');
		}
		if (pstrLocation != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrLocation = ");
			os.print(com.ibm.util.Hex.toString(pstrLocation));
			os.println(',');
		}
		if (piDTime != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piDTime = ");
			piDTime.print(os, indent + 2);
			os.println(',');
		}
		if (piEmployee != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piEmployee = ");
			piEmployee.print(os, indent + 2);
			os.println(',');
		}
		if (pstrCompany != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrCompany = ");
			os.print(com.ibm.util.Hex.toString(pstrCompany));
			os.println(',');
		}
		if (pstrCode != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrCode = ");
			os.print(com.ibm.util.Hex.toString(pstrCode));
			os.println(',');
		}
		if (pLimit != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// plstOrder is the last possible entry, so it gets a bare newline instead of a comma.
			os.println();
		}
		// The closing brace lines up with the caller's indent, not the fields' indent+2.
		for (ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	/**
	 * Runs print at indent 0 into an in-memory buffer. baos.toString() turns the bytes back into
	 * text with the platform default charset.
	 */
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
