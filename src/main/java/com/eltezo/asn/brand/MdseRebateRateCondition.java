/*
 * Filters rebate rates by an optional brand number, money and rate intervals, a row limit and an
 * ordering, each null when unused. encode emits only non-null parts, tagged implicitly with
 * makeTag(2, n) where n runs from 0 to 4 in field order. decode tests for those tags in the same
 * sequence. A part absent from the input keeps its earlier value, which is null on a new object.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.PrintStream;

public class MdseRebateRateCondition implements ASN1Type
{
	public java.math.BigInteger piBrand = null;
	public XIntervalInt64 piMoney = null;
	public XIntervalInt32 piRate = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;


	public MdseRebateRateCondition()
	{
	}


	/**
	 * piBrand is an immutable BigInteger, so its reference is reused; the interval, limit and
	 * order parts are copied through their copy constructors.
	 */
	public MdseRebateRateCondition(MdseRebateRateCondition arg)
	{
		if (arg.piBrand != null) {
			this.piBrand = arg.piBrand;
		}
		if (arg.piMoney != null) {
			this.piMoney = new XIntervalInt64(arg.piMoney);
		}
		if (arg.piRate != null) {
			this.piRate = new XIntervalInt32(arg.piRate);
		}
		if (arg.pLimit != null) {
			this.pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			this.plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		if (piBrand != null) {
			// Unlike the other parts, piBrand has no type of its own and is written directly with
			// encodeInteger under tag 0.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piBrand);
		}
		if (piMoney != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			piMoney.encode(enc);
		}
		if (piRate != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piRate.encode(enc);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		// A false result from nextIsOptional means tag 0 comes next, so the INTEGER is read under
		// that implicit tag; otherwise piBrand is skipped.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piBrand = dec.decodeInteger();
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)) == false) {
			piMoney = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piMoney.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)) == false) {
			piRate = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piRate.decode(dec);
		}
		// These checks follow the same tag order in which encode writes the parts.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)) == false) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pLimit.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)) == false) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		// Example: with only piBrand 7 and piRate set at indent 0, the output is the header line,
		// "  piBrand = 7,", then "  piRate = " with the interval and a comma, then "}". Only
		// plstOrder ends with a plain newline instead of a comma.
		if (piBrand != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piMoney != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("piMoney = ");
			piMoney.print(os, indent + 2);
			os.println(',');
		}
		if (piRate != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("piRate = ");
			piRate.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for (int ii = 0; ii<indent; ii++){os.print(' ');}
		os.print('}');
	}


	public void print(PrintStream os)
	{
		this.print(os, 0);
	}


	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
