/*
 * Encodes and decodes a topic record as an ASN.1 SEQUENCE of seven mandatory fields followed by
 * one optional date. The decoder reads fields by position, so encode and decode must visit them in
 * the same order. The optional date is told apart by its implicit tag of class 2, number 0. print
 * writes an indented field-by-field dump, and toString returns it as a String.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatTopic implements ASN1Type {

	public ChatTopicHdr header = new ChatTopicHdr();
	public ChatTopicType iType = new ChatTopicType();
	/**
	 * Has no default value; print calls toString on it, so a null here, or in iPraise or iComment,
	 * throws NullPointerException.
	 */
	public BigInteger iUser; // ASN1Integer
	public XInt64 iAttach = new XInt64();
	public BigInteger iPraise; // ASN1Integer
	public BigInteger iComment; // ASN1Integer
	public XDate iCTime = new XDate();
	/**
	 * Optional field: null means it is left out of both the encoding and the printout.
	 */
	public XDate piETime = null;

	public ChatTopic() {
	}

	/**
	 * Nested values are rebuilt through their own copy constructors, while the BigInteger fields
	 * share references, which is harmless because BigInteger is immutable.
	 */
	public ChatTopic(ChatTopic p) {
		header = new ChatTopicHdr(p.header);
		iType = new ChatTopicType(p.iType);
		iUser = p.iUser;
		iAttach = new XInt64(p.iAttach);
		iPraise = p.iPraise;
		iComment = p.iComment;
		iCTime = new XDate(p.iCTime);
		if (null != p.piETime) {
			this.piETime = new XDate(p.piETime);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {

		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		iType.encode(enc);
		enc.encodeInteger(iUser);
		iAttach.encode(enc);
		enc.encodeInteger(iPraise);
		enc.encodeInteger(iComment);
		iCTime.encode(enc);
		if (null != piETime) {
			// The implicit tag replaces the date's own tag, which is what lets decode detect
			// whether anything follows iCTime.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piETime.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {

		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iType.decode(dec);
		iUser = dec.decodeInteger();
		iAttach.decode(dec);
		iPraise = dec.decodeInteger();
		iComment = dec.decodeInteger();
		iCTime.decode(dec);
		// nextIsOptional returning false means the next element carries tag (2,0), so the date is
		// present and is read under that same implicit tag; otherwise piETime stays null.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piETime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piETime.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iAttach = ");
		iAttach.print(os, indent + 2);
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iPraise = ");
		os.print(iPraise.toString());
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iComment = ");
		os.print(iComment.toString());
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent + 2);
		// This comma after iCTime is printed even when piETime is absent.
		os.println(',');
		if (null != piETime) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent + 2);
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
