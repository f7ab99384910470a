/*
 * Carries three optional values, an INTEGER, an XIntervalDate and an XDBRowLimit, and each is null
 * when absent. encode writes only the non-null fields inside a SEQUENCE, each under its own
 * implicit tag. decode checks for each tag with nextIsOptional and fills only the fields whose tag
 * is present, so a field that was null when encoded comes back null. The tag numbers and their
 * order must stay identical in encode and decode.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetailVendeeReportCondition
	implements ASN1Type
{
	public BigInteger piVender; // INTEGER
	public XIntervalDate piTime; // XIntervalDate
	public XDBRowLimit pLimit; // XDBRowLimit

	/**
	 * Every field starts null, which marks it as absent.
	 */
	public RetailVendeeReportCondition()
	{
		this.piVender = null;
		this.piTime = null;
		this.pLimit = null;
	}

	public RetailVendeeReportCondition(RetailVendeeReportCondition arg)
	{
		// Null fields stay null in the copy, and the nested objects are rebuilt through their copy
		// constructors.
		if (arg.piVender != null)
			this.piVender = arg.piVender;
		if (arg.piTime != null)
			this.piTime = new XIntervalDate(arg.piTime);
		if (arg.pLimit != null)
			this.pLimit = new XDBRowLimit(arg.pLimit);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if (this.piVender != null)
		{
			// Tagging each optional field with its own number is what lets the decoder tell which
			// of them are present.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(this.piVender);
		}
		if (this.piTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			this.piTime.encode(enc);
		}
		if (this.pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			this.pLimit.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The field is decoded only when nextIsOptional returns false for its tag. Otherwise it is
		// left untouched, so decoding into a reused object can keep an earlier value.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piVender = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			// A new instance is needed before decoding, because the default constructor leaves
			// piTime null.
			this.piTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.piTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			this.pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.pLimit.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		// Only the fields that are present are printed.
		if (this.piVender != null)
		{
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			os.print("piVender = ");
			os.print(this.piVender.toString());
			os.println(',');
		}
		if (this.piTime != null)
		{
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			os.print("piTime = ");
			this.piTime.print(os, indent+2);
			os.println(',');
		}
		if (this.pLimit != null)
		{
			for (int ii=0; ii<indent+2; ++ii)
				os.print(' ');
			os.print("pLimit = ");
			this.pLimit.print(os, indent+2);
			os.println();
		}
		for (int ii=0; ii<indent; ++ii)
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
