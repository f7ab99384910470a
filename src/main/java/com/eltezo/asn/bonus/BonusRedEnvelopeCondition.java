/*
 * Carries a query filter of eleven optional parts, each of which may be left null, and converts it
 * to and from an ASN.1 SEQUENCE. encode writes only the non-null parts, each under its own tag of
 * class 2 numbered 0 to 10, and decode tests each tag in the same order and fills only the parts
 * it finds. The copy constructor and print follow that same order, so a new part has to be added
 * at the same position in all four methods.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedEnvelopeCondition implements ASN1Type
{
	/**
	 * Every part starts null, which means absent: encode skips it and print leaves its line out.
	 */
	public XInt64 piRedEnvp = null;
	public BigInteger piUser = null;
	public XInt32List plstType = null;
	public XIntervalInt32 piCopyAll = null;
	public XIntervalInt64 piBonusAll = null;
	public XIntervalInt32 piCopyLeft = null;
	public XIntervalInt64 piBonusLeft = null;
	public XIntervalDate piCTime = null;
	public XInt32Ex piRefund = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public BonusRedEnvelopeCondition()
	{
	}

	/**
	 * Builds each present part with that type's copy constructor; piUser is shared, which is
	 * harmless because BigInteger is immutable. Parts null in arg stay null here.
	 */
	public BonusRedEnvelopeCondition(BonusRedEnvelopeCondition arg)
	{
		if (null != arg.piRedEnvp)
		{
			piRedEnvp = new XInt64(arg.piRedEnvp);
		}
		if (null != arg.piUser)
		{
			piUser = arg.piUser;
		}
		if (null != arg.plstType)
		{
			plstType = new XInt32List(arg.plstType);
		}
		if (null != arg.piCopyAll)
		{
			piCopyAll = new XIntervalInt32(arg.piCopyAll);
		}
		if (null != arg.piBonusAll)
		{
			piBonusAll = new XIntervalInt64(arg.piBonusAll);
		}
		if (null != arg.piCopyLeft)
		{
			piCopyLeft = new XIntervalInt32(arg.piCopyLeft);
		}
		if (null != arg.piBonusLeft)
		{
			piBonusLeft = new XIntervalInt64(arg.piBonusLeft);
		}
		if (null != arg.piCTime)
		{
			piCTime = new XIntervalDate(arg.piCTime);
		}
		if (null != arg.piRefund)
		{
			piRefund = new XInt32Ex(arg.piRefund);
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

	/**
	 * The tags replace the parts' own tags (implicit tagging), so the tag number alone tells the
	 * decoder which part follows; the numbers must match those used in decode.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if (null != piRedEnvp)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piRedEnvp.encode(enc);
		}
		if (null != piUser)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piUser);
		}
		if (null != plstType)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstType.encode(enc);
		}
		if (null != piCopyAll)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			piCopyAll.encode(enc);
		}
		if (null != piBonusAll)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piBonusAll.encode(enc);
		}
		if (null != piCopyLeft)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piCopyLeft.encode(enc);
		}
		if (null != piBonusLeft)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			piBonusLeft.encode(enc);
		}
		if (null != piCTime)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			piCTime.encode(enc);
		}
		if (null != piRefund)
		{
			// piRefund is the one part wrapped in an explicit tag: tag 8 encloses the value's own
			// encoding and endOf closes that wrapper, so decode must open it with decodeExplicit
			// rather than nextIsImplicit.
			int ex_id_piRefund1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 8));
			piRefund.encode(enc);
			enc.endOf(ex_id_piRefund1);
		}
		if (null != pLimit)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			pLimit.encode(enc);
		}
		if (null != plstOrder)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	/**
	 * Fields are assigned only when their tag is present, so decoding into an object that already
	 * holds values keeps the old value of each part missing from the input; use a fresh instance
	 * to get nulls for absent parts.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The part is created and read only when nextIsOptional returns false for its tag;
		// otherwise the field is left as it is.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			piRedEnvp = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piRedEnvp.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			piCopyAll = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piCopyAll.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			piBonusAll = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piBonusAll.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			piCopyLeft = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piCopyLeft.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			piBonusLeft = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			piBonusLeft.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
		{
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
		{
			piRefund = new XInt32Ex();
			// Opens the explicit wrapper written by encode; endOf then closes it before the next
			// tag is tested.
			int ex_id_piRefund1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 8));
			piRefund.decode(dec);
			dec.endOf(ex_id_piRefund1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Prints one line per non-null part, indented two spaces deeper than indent, and closes the
	 * brace at indent. Each line ends in a comma except plstOrder's, so when plstOrder is null the
	 * last printed line still ends in a comma. Example: with indent 0 and only piUser set to 5 the
	 * output is '{ -- SEQUENCE --', '  piUser = 5,', '}'.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		if (null != piRedEnvp)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piRedEnvp = ");
			// A nested value that follows the same print convention closes its brace at indent +
			// 2, level with this field's name.
			piRedEnvp.print(os, indent + 2);
			os.println(',');
		}
		if (null != piUser)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (null != plstType)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
		if (null != piCopyAll)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piCopyAll = ");
			piCopyAll.print(os, indent + 2);
			os.println(',');
		}
		if (null != piBonusAll)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piBonusAll = ");
			piBonusAll.print(os, indent + 2);
			os.println(',');
		}
		if (null != piCopyLeft)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piCopyLeft = ");
			piCopyLeft.print(os, indent + 2);
			os.println(',');
		}
		if (null != piBonusLeft)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piBonusLeft = ");
			piBonusLeft.print(os, indent + 2);
			os.println(',');
		}
		if (null != piCTime)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (null != piRefund)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piRefund = ");
			piRefund.print(os, indent + 2);
			os.println(',');
		}
		if (null != pLimit)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (null != plstOrder)
		{
			for (ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// No comma: plstOrder is the last part, so its line ends the list.
			os.println();
		}
		for (ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os,0);
	}
	
	/**
	 * Returns exactly what print(os) would write, captured through an in-memory PrintStream.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
