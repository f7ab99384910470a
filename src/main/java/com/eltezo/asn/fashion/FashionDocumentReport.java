/*
 * Holds one report as an ASN.1 SEQUENCE and moves it between Java fields and an ASN1Encoder or
 * ASN1Decoder. The header and iDoc come first and are always written. Four optional members follow
 * in a fixed order, each with an implicit tag of class 2 numbered 0 to 3. A null field means that
 * member is absent. print writes an indented text form, and toString captures that text.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FashionDocumentReport implements ASN1Type
{
	public FashionDocumentReportHdr	header;
	public XInt64			iDoc;
	public XDate			piATime;
	public BigInteger	piOffset;
	public XInt64			piBonus;
	public XDate			piETime;


	public FashionDocumentReport()
	{
		header = new FashionDocumentReportHdr();
		iDoc = new XInt64();

		piATime = null;
		piOffset = null;
		piBonus = null;
		piETime = null;
	}

	/**
	 * Copies independently: header, iDoc and each present XDate or XInt64 are rebuilt through
	 * their own copy constructors. piOffset shares the BigInteger, which is immutable, and absent
	 * members stay null.
	 */
	public FashionDocumentReport(FashionDocumentReport arg)
	{
		this.header = new FashionDocumentReportHdr(arg.header);
		this.iDoc = new XInt64(arg.iDoc);

		if (arg.piATime != null) {
			this.piATime = new XDate(arg.piATime);
		}

		if (arg.piOffset != null) {
			this.piOffset = arg.piOffset;
		}

		if (arg.piBonus != null) {
			this.piBonus = new XInt64(arg.piBonus);
		}

		if (arg.piETime != null) {
			this.piETime = new XDate(arg.piETime);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		// encodeSequence returns a handle that endOf uses to close this SEQUENCE after all members
		// are written.
		int seq_nr = enc.encodeSequence();

		header.encode(enc);
		iDoc.encode(enc);

		if (piATime != null) {
			// Gives the next value tag number 0 of class 2 in place of its usual tag, so a decoder
			// can tell piATime from the optional members after it.
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           0));
			piATime.encode(enc);
		}

		if (piOffset != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           1));
			enc.encodeInteger(piOffset);
		}

		if (piBonus != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           2));
			piBonus.encode(enc);
		}

		if (piETime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           3));
			piETime.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		// Reads members in the order encode wrote them. A member missing from the input is left
		// untouched, not reset to null, so decoding into a reused object can keep an earlier
		// value.
		int seq_nr = dec.decodeSequence();

		header.decode(dec);
		iDoc.decode(dec);

		// nextIsOptional returns true when the next element lacks this tag. Otherwise the member
		// is created, the implicit tag is declared again and the value is decoded.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                0))) {
			piATime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           0));
			piATime.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           1));
			piOffset = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                2))) {
			piBonus = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           2));
			piBonus.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                3))) {
			piETime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           3));
			piETime.decode(dec);
		}

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iDoc = ");
		iDoc.print(os, indent+2);
		os.println(',');

		// Every optional member except piETime ends with a comma, so when piETime is null the last
		// printed line still ends with one.
		if (piATime != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piATime = ");
			piATime.print(os, indent+2);
			os.println(',');
		}

		if (piOffset != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piOffset = ");
			os.print(piOffset.toString());
			os.println(',');
		}

		if (piBonus != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piBonus = ");
			piBonus.print(os, indent+2);
			os.println(',');
		}

		if (piETime != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println();
		}

		for (ii = 0 ; ii < indent ; ii++) {
			os.print(' ');
		}

		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	/**
	 * Renders print output at indent 0 into a byte buffer and converts it with the platform
	 * default charset.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos;
		PrintStream ps;

		baos = new ByteArrayOutputStream();
		ps = new PrintStream(baos);

		print(ps);
		ps.close();

		return baos.toString();
	}
}
