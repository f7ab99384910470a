/*
 * Carries a SEQUENCE of six OPTIONAL fields, where null means absent: an integer, three interval
 * values, a row limit and an order list. encode writes only the non-null fields, each under its
 * own tag numbered 0 to 5. decode checks for those tags in the same ascending order and creates an
 * object for each field it finds. print lists only the present fields, and toString captures that
 * text.
 */
package com.eltezo.asn.fashion;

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

public
class FashionRuleCondition implements ASN1Type
{


	public FashionRuleCondition()
	{
		super();
		piMdse = null;
		piBonus = null;
		piOffset = null;
		piLimit = null;
		pLimit = null;
		plstOrder = null;
	}



	public FashionRuleCondition(FashionRuleCondition arg)
	{
		super();
		if (null != arg.piMdse)
		{
			// BigInteger is immutable, so the reference is shared. The other fields are copied
			// through their own copy constructors, and absent fields stay null.
			piMdse = arg.piMdse;

		}
		if (null != arg.piBonus)
		{
			piBonus = new XIntervalInt64(arg.piBonus);

		}
		if (null != arg.piOffset)
		{
			piOffset = new XIntervalInt32(arg.piOffset);

		}
		if (null != arg.piLimit)
		{
			piLimit = new XIntervalInt32(arg.piLimit);

		}
		if (null != arg.pLimit)
		{
			pLimit = new XDBRowLimit(arg.pLimit);

		}
		if (null != arg.plstOrder)
		{
			plstOrder = new XDBOrderList(arg.plstOrder);

		}

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		// optional fields carry context-specific implicit tags
		if (null != piMdse)
		{
			// The tag replaces the field's own tag, so decode must announce the same tag number
			// before reading it. For example, with only piOffset and pLimit set, the sequence
			// holds two elements, tagged 2 and 4.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piMdse);
		}
		if (null != piBonus)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			piBonus.encode(enc) ;
		}
		if (null != piOffset)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piOffset.encode(enc) ;
		}
		if (null != piLimit)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			piLimit.encode(enc) ;
		}
		if (null != pLimit)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			pLimit.encode(enc) ;
		}
		if (null != plstOrder)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			plstOrder.encode(enc) ;
		}

		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The block runs only when nextIsOptional returns false, which this code takes to mean the
		// next element carries tag 0. The checks must stay in the same ascending order that encode
		// writes.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piMdse = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			// A fresh object is created only for a present field. A field absent from the input
			// keeps whatever value this object already held, so decode into a new instance to get
			// null for absent fields.
			piBonus = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piBonus.decode(dec) ;
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			piOffset = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piOffset.decode(dec) ;
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			piLimit = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piLimit.decode(dec) ;
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			pLimit.decode(dec) ;
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			plstOrder.decode(dec) ;
		}

		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		int ii;


		os.println("{ -- SEQUENCE --");


		if (null != piMdse)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piMdse = ");
			os.print(piMdse.toString());
			os.println(',');
		}

		if (null != piBonus)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piBonus = ");
			piBonus.print(os, indent + 2);
			os.println(',');
		}

		if (null != piOffset)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piOffset = ");
			piOffset.print(os, indent + 2);
			os.println(',');
		}

		if (null != piLimit)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piLimit = ");
			piLimit.print(os, indent + 2);
			os.println(',');
		}

		if (null != pLimit)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}

		if (null != plstOrder)
		{
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// Only plstOrder is followed by a bare line break, so when it is absent the last
			// printed field still ends with a comma.
			os.println();
		}



		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}


	public void print(PrintStream os)
	{
		print(os, 0);
	}


	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public BigInteger piMdse;
	public XIntervalInt64 piBonus;
	public XIntervalInt32 piOffset;
	public XIntervalInt32 piLimit;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;
}
