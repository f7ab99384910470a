/*
 * Encodes and decodes a topic query condition as an ASN.1 SEQUENCE in which every field is
 * optional and null means absent. Each present field carries its own tag of class 2, numbered 0 to
 * 10 with 6 unused. decode probes for those tags in the same ascending order, so encode and decode
 * must change together when a field is added or moved. print lists only the non-null fields, and
 * toString returns that listing.
 */
package com.eltezo.asn.chat;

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
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatTopicCondition implements ASN1Type {

	/**
	 * Every field starts null, so a default-constructed condition encodes as an empty SEQUENCE.
	 */
	public XInt64 piRoom = null;
	public BigInteger piTopic = null; // ASN1Integer
	public XInt32List plstType = null;
	public BigInteger piUser = null; // ASN1Integer
	public XIntervalInt32 piPraise = null;
	public XIntervalInt32 piComment = null;
	public XIntervalDate piCTime = null;
	public XIntervalDateEx piETime = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public ChatTopicCondition() {
	}

	/**
	 * Structured fields are copied through their own copy constructors, and null fields stay null;
	 * piTopic and piUser share BigInteger references, which are immutable.
	 */
	public ChatTopicCondition(ChatTopicCondition p) {
		if (null != p.piRoom) {
			this.piRoom = new XInt64(p.piRoom);
		}
		if (null != p.piTopic) {
			this.piTopic = p.piTopic;
		}
		if (null != p.plstType) {
			this.plstType = new XInt32List(p.plstType);
		}
		if (null != p.piUser) {
			this.piUser = p.piUser;
		}
		if (null != p.piPraise) {
			this.piPraise = new XIntervalInt32(p.piPraise);
		}
		if (null != p.piComment) {
			this.piComment = new XIntervalInt32(p.piComment);
		}
		if (null != p.piCTime) {
			this.piCTime = new XIntervalDate(p.piCTime);
		}
		if (null != p.piETime) {
			this.piETime = new XIntervalDateEx(p.piETime);
		}
		if (null != p.pLimit) {
			this.pLimit = new XDBRowLimit(p.pLimit);
		}
		if (null != p.plstOrder) {
			this.plstOrder = new XDBOrderList(p.plstOrder);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {

		int seq_nr = enc.encodeSequence();
		if (null != piRoom) {
			// Implicit tagging replaces the field's own tag with (2,0), and that tag is how decode
			// recognises the field; each number here must match the one probed in decode.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piRoom.encode(enc);
		}
		if (null != piTopic) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piTopic);
		}
		if (null != plstType) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstType.encode(enc);
		}
		if (null != piUser) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piUser);
		}
		if (null != piPraise) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piPraise.encode(enc);
		}
		if (null != piComment) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piComment.encode(enc);
		}
		if (null != piCTime) {
			// No field uses tag number 6; piCTime is tagged 7.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			piCTime.encode(enc);
		}
		if (null != piETime) {
			// Unlike the other fields, piETime is tagged explicitly: an outer (2,8) wrapper is
			// opened, the value is encoded with its own tag inside it, and endOf closes the
			// wrapper using the id returned here.
			int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 8));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if (null != pLimit) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			pLimit.encode(enc);
		}
		if (null != plstOrder) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {

		int seq_nr = dec.decodeSequence();
		// Each block reads a field only when nextIsOptional reports false, meaning the next
		// element carries that tag; otherwise the field stays null and the next tag is tried. For
		// input holding only tags 1 and 9, piTopic and pLimit are filled and the other eight stay
		// null.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piRoom = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piRoom.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piTopic = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			piPraise = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piPraise.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			piComment = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piComment.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
			piETime = new XIntervalDateEx();
			// Opens the explicit (2,8) wrapper; its id must be passed to endOf after the inner
			// value has been read.
			int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 8));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Each present field is followed by a comma except plstOrder, which ends with a bare newline.
	 */
	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		if (null != piRoom) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piRoom = ");
			piRoom.print(os, indent + 2);
			os.println(',');
		}
		if (null != piTopic) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piTopic = ");
			os.print(piTopic.toString());
			os.println(',');
		}
		if (null != plstType) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
		if (null != piUser) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (null != piPraise) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piPraise = ");
			piPraise.print(os, indent + 2);
			os.println(',');
		}
		if (null != piComment) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piComment = ");
			piComment.print(os, indent + 2);
			os.println(',');
		}
		if (null != piCTime) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (null != piETime) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent + 2);
			os.println(',');
		}
		if (null != pLimit) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (null != plstOrder) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for ( int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
