/*
 * Holds an optional filter made of a brand number, a 64-bit interval, a 32-bit interval, a row
 * limit and an order list, and converts it to and from an ASN.1 SEQUENCE in which every element is
 * optional and has its own implicit tag. encode writes only the non-null fields, tagged makeTag(2,
 * 0) through makeTag(2, 4) in member order. decode tests for those tags in the same order, so the
 * two methods have to change together. print writes an indented text form, and toString returns
 * that text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public		class BonusLevelCondition implements ASN1Type
{	/// Construction
	public		BonusLevelCondition()
		{}
	/**
	 * Copy constructor: piBrand shares the source's BigInteger, which is immutable, and each other
	 * set field is rebuilt through its own copy constructor; a field that is null in pFrom stays
	 * null here.
	 */
	public		BonusLevelCondition(final BonusLevelCondition pFrom)
		{	if (pFrom.piBrand != null)
			{	piBrand = pFrom.piBrand;
			}
			if (pFrom.piLimit != null)
			{	piLimit	= new XIntervalInt64(pFrom.piLimit);
			}
			if (pFrom.piBonus != null)
			{	piBonus	= new XIntervalInt32(pFrom.piBonus);
			}
			if (pFrom.pLimit != null)
			{	pLimit	= new XDBRowLimit(pFrom.pLimit);
			}
			if (pFrom.plstOrder != null)
			{	plstOrder	= new XDBOrderList(pFrom.plstOrder);
			}
		}
	public 		void	encode(ASN1Encoder enc) throws ASN1Exception
		{	int	seq_nr = enc.encodeSequence();
			// Each set field is preceded by nextIsImplicit, so the encoder writes the given tag in
			// place of the field type's own tag; a null field is left out of the sequence
			// entirely.
			if (piBrand != null)
			{	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
				enc.encodeInteger(piBrand);
			}
			if (piLimit != null)
			{	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
				piLimit.encode(enc);
			}
			if (piBonus != null)
			{	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
				piBonus.encode(enc);
			}
			if (pLimit != null)
			{	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
				pLimit.encode(enc);
			}
			if (plstOrder != null)
			{	enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
				plstOrder.encode(enc);
			}
			enc.endOf(seq_nr);
		}
	public 		void	decode(ASN1Decoder dec) throws ASN1Exception
		{	int	seq_nr = dec.decodeSequence();
			// Each nextIsOptional check runs once and in a fixed order, so the input must list its
			// present fields in tag order; a field whose tag is absent keeps whatever value this
			// object already held.
			if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
			{	dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
				piBrand = dec.decodeInteger();
			}
			if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
			{	piLimit = new XIntervalInt64();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
				piLimit.decode(dec);
			}
			if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
			{	piBonus = new XIntervalInt32();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
				piBonus.decode(dec);
			}
			if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
			{	pLimit = new XDBRowLimit();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
				pLimit.decode(dec);
			}
			if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
			{	plstOrder = new XDBOrderList();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
				plstOrder.decode(dec);
			}
			dec.endOf(seq_nr);
		}
	public		void	print(final PrintStream os, int indent)
		{	os.println("{ -- SEQUENCE --");
			if (piBrand != null) {
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				os.print("piBrand = ");
				os.print(piBrand.toString());
				os.println(',');
			}
			if (piLimit != null) {
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				os.print("piLimit = ");
				piLimit.print(os, indent+2);
				os.println(',');
			}
			if (piBonus != null) {
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				os.print("piBonus = ");
				piBonus.print(os, indent+2);
				os.println(',');
			}
			if (pLimit != null) {
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				os.print("pLimit = ");
				pLimit.print(os, indent+2);
				os.println(',');
			}
			if (plstOrder != null) {
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				os.print("plstOrder = ");
				plstOrder.print(os, indent+2);
				os.println();
			}
			// The closing brace gets no trailing newline, so an enclosing print can follow it with
			// its own comma or line break.
			for (int ii=0; ii<indent; ii++)	os.print(' ');
			os.print('}');
		}
	public		void	print(final PrintStream os)
		{	print(os, 0);
		}
	public		String 	toString()
		{	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final PrintStream ps = new PrintStream(baos);
			print(ps);
			ps.close();
			return baos.toString();
		}
	/// Members
	public		BigInteger			piBrand = null;
	public		XIntervalInt64		piLimit = null;
	public		XIntervalInt32		piBonus = null;
	public		XDBRowLimit			pLimit = null;
	public		XDBOrderList		plstOrder = null;
}
