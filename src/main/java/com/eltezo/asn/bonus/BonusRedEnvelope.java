/*
 * Represents one entry as an ASN.1 SEQUENCE made of a BonusRedEnvelopeHdr, a BonusRedEnvelopeType,
 * three integers, two XInt64 amounts, a creation date and an optional XBooleanValue. encode and
 * decode share a wire order that differs from the declaration order: header, iUser, iType,
 * iCopyAll, iBonusAll, iCopyLeft, iBounusLeft, iCTime, then piRefund. Only piRefund is optional;
 * it is tagged (2,0) and comes last. print follows the wire order as well.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

public class BonusRedEnvelope implements ASN1Type {
	public BonusRedEnvelopeHdr header = new BonusRedEnvelopeHdr();
	public BonusRedEnvelopeType iType=new BonusRedEnvelopeType();
	public XInt64 iBonusAll = new XInt64();
	public XInt64 iBounusLeft = new XInt64();
	public XDate iCTime=new XDate();
	/**
	 * Only piRefund defaults to null, which leaves it off the wire and out of the print output.
	 */
	public XBooleanValue piRefund=null;
	/**
	 * The three integers have no default, so print needs them set before it calls toString on
	 * each.
	 */
	public java.math.BigInteger iUser;
	public java.math.BigInteger iCopyAll;
	public java.math.BigInteger iCopyLeft;
	public BonusRedEnvelope() {
	}
	/**
	 * Structured members are rebuilt through their copy constructors while the BigInteger
	 * references are shared; piRefund is copied only when arg has one.
	 */
	public BonusRedEnvelope(BonusRedEnvelope arg) {
		this.header = new BonusRedEnvelopeHdr(arg.header);
		this.iUser = arg.iUser;
		this.iType=new BonusRedEnvelopeType(arg.iType);
		this.iCopyAll = arg.iCopyAll;
		this.iBonusAll = new XInt64(arg.iBonusAll);
		this.iCopyLeft = arg.iCopyLeft;
		this.iBounusLeft = new XInt64(arg.iBounusLeft);
		this.iCTime=new XDate(arg.iCTime);
		if(arg.piRefund!=null)
			this.piRefund = new XBooleanValue(arg.piRefund);
	}
	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iUser);
		iType.encode(enc);
		enc.encodeInteger(iCopyAll);
		iBonusAll.encode(enc);
		enc.encodeInteger(iCopyLeft);
		iBounusLeft.encode(enc);
		iCTime.encode(enc);
		if (piRefund != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piRefund.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		header.decode(dec);
		iUser = dec.decodeInteger();
		iType.decode(dec);
		iCopyAll = dec.decodeInteger();
		iBonusAll.decode(dec);
		iCopyLeft = dec.decodeInteger();
		iBounusLeft.decode(dec);
		iCTime.decode(dec);
		// When the next element does not carry the tag (2,0), piRefund is left as it was, so
		// decoding into an object that already holds a value keeps that value.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piRefund = new XBooleanValue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piRefund.decode(dec);
		}
		dec.endOf(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iUser = ");
		os.print( iUser.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iCopyAll = ");
		os.print( iCopyAll.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iBonusAll = ");
		iBonusAll.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iCopyLeft = ");
		os.print( iCopyLeft.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iBounusLeft = ");
		iBounusLeft.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iCTime = ");
		iCTime.print(os, indent + 2);
		// iCTime ends with a comma and a newline in every case; piRefund, when present, ends with
		// a bare newline.
		os.println(',');
		if (piRefund != null) {
			for (ii = 0; ii < indent + 2; ii++)os.print(' ');
			os.print( "piRefund = ");
			piRefund.print(os, indent + 2);
			os.println();
		}
		for (ii = 0; ii < indent; ii++)os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os) { 
		this.print(os, 0); 
	}
	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
