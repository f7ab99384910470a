/*
 * Holds five optional members: an integer piMdse, a FashionType, an XIntervalDate, an XDBRowLimit
 * and an XDBOrderList. They travel in an ASN.1 SEQUENCE, where each present member gets an
 * implicit tag of class 2 numbered 0 to 4 in field order. A null field is absent, so encode skips
 * it, decode leaves it unset when its tag is missing, and print omits it. With every field null,
 * the SEQUENCE is encoded empty.
 */
package com.eltezo.asn.fashion;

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

public class FashionMdseCondition implements ASN1Type
{
	public BigInteger	piMdse;
	public FashionType		piType;
	public XIntervalDate	piCTime;
	public XDBRowLimit		pLimit;
	public XDBOrderList		plstOrder;


	public FashionMdseCondition()
	{
		piMdse = null;
		piType = null;
		piCTime = null;
		pLimit = null;
		plstOrder = null;
	}

	/**
	 * Copies only present members. piMdse shares the immutable BigInteger, and the others are
	 * rebuilt through their own copy constructors.
	 */
	public FashionMdseCondition(FashionMdseCondition arg)
	{
		if (arg.piMdse != null) {
			this.piMdse = arg.piMdse;
		}

		if (arg.piType != null) {
			this.piType = new FashionType(arg.piType);
		}

		if (arg.piCTime != null) {
			this.piCTime = new XIntervalDate(arg.piCTime);
		}

		if (arg.pLimit != null) {
			this.pLimit = new XDBRowLimit(arg.pLimit);
		}

		if (arg.plstOrder != null) {
			this.plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}

	/**
	 * Tag numbers follow field order, from 0 for piMdse to 4 for plstOrder. decode checks them in
	 * the same order, so adding or moving a member means changing both methods together.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		if (piMdse != null) {
			// Marks the next value with tag number 0 of class 2 in place of its usual INTEGER tag.
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           0));
			enc.encodeInteger(piMdse);
		}

		if (piType != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           1));
			piType.encode(enc);
		}

		if (piCTime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           2));
			piCTime.encode(enc);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           3));
			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
			                           2,
			                           4));
			plstOrder.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		// nextIsOptional returns true when the next element lacks this tag. A member whose tag is
		// missing keeps its prior value. For example, input holding only tags 1 and 3 fills piType
		// and pLimit and leaves the other three null on a new object.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           0));
			piMdse = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                1))) {
			piType = new FashionType();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           1));
			piType.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                2))) {
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           2));
			piCTime.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                3))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           3));
			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
		                                2,
		                                4))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
			                           2,
			                           4));
			plstOrder.decode(dec);
		}

		dec.endOf(seq_nr);
	}

	/**
	 * Each present member gets a line at indent plus two. All but plstOrder end with a comma, so a
	 * null plstOrder leaves a comma on the last printed line. With all fields null, only the
	 * opening line and closing brace appear.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		if (piMdse != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piMdse = ");
			os.print(piMdse.toString());
			os.println(',');
		}

		if (piType != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piType = ");
			piType.print(os, indent+2);
			os.println(',');
		}

		if (piCTime != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("piCTime = ");
			piCTime.print(os, indent+2);
			os.println(',');
		}

		if (pLimit != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}

		if (plstOrder != null) {
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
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
