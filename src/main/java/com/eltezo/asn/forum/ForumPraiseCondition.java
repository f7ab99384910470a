/*
 * Describes an optional filter over praise records: topic, user and brand ids, a creation-time
 * interval, a row limit and an ordering, each null when unused. encode writes only the non-null
 * fields, each under its own implicit tag numbered 0 to 5 in declaration order. decode probes for
 * those tags in the same order and leaves absent fields null, and print lists only the fields that
 * are present.
 */
package com.eltezo.asn.forum;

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

public class ForumPraiseCondition implements ASN1Type
{
	public BigInteger piTopic = null;
	public BigInteger piUser = null;
	public BigInteger piBrand = null;
	public XIntervalDate piCTime = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public ForumPraiseCondition()
	{
	}

	/**
	 * Fields that are null in arg stay null here through the field initializers; the three
	 * BigInteger ids share references, while the interval, limit and order list are copied through
	 * their own copy constructors.
	 */
	public ForumPraiseCondition(ForumPraiseCondition arg)
	{
		if (arg.piTopic != null)
			piTopic = arg.piTopic;

		if(arg.piUser != null)
			piUser = arg.piUser;
		if(arg.piBrand != null)
			piBrand = arg.piBrand;
		if(arg.piCTime != null)
			piCTime = new XIntervalDate(arg.piCTime);
		if(arg.pLimit != null)
			pLimit = new XDBRowLimit(arg.pLimit);
		if(arg.plstOrder != null)
			plstOrder = new XDBOrderList(arg.plstOrder);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if (piTopic != null)
		{
			// piTopic, piUser and piBrand are all optional integers, so without distinct implicit
			// tags a decoder could not tell which of them are present; the implicit tag replaces
			// the element's own INTEGER tag.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piTopic);
		}

		if (piUser != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piUser);
		}
		if (piBrand != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piBrand);
		}
		if (piCTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			piCTime.encode(enc);
		}
		if (pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			pLimit.encode(enc);
		}
		if (plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// A true result from nextIsOptional means the next element does not carry this tag, so the
		// field is skipped. Fields already assigned on this object are not cleared, so decoding
		// into a fresh instance avoids stale values.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piTopic = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			// The object is created only when its tag is present, then decoded in place once the
			// implicit tag is set.
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Each present field ends with a comma except plstOrder, so with only piTopic set to 5 and
	 * indent 0 the output is "{ -- SEQUENCE --", "  piTopic = 5," and "}" on three lines.
	 */
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		if (piTopic != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piTopic = ");
			os.print(piTopic.toString());
			os.println(',');
		}
		if (piUser != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (piBrand != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piCTime != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for (int ii = 0; ii < indent; ii++)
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
}
