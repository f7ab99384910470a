/*
 * Maps a document record to and from an ASN.1 SEQUENCE: a FashionDocumentHdr and a creation XDate
 * that are always present, then up to three optional fields. Each optional field carries its own
 * implicit tag, (2, 0), (2, 1) or (2, 2), so a decoder can skip the absent ones. A null field
 * means absent in encode, print and the copy constructor.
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

public class FashionDocument implements ASN1Type
{
	public FashionDocumentHdr header;
	public XDate iCTime;
	public XDate piATime;
	public XInt64 piBonus;
	public XDate piETime;

	public FashionDocument()
	{
		// header and iCTime are built ready for decode, and the three optional fields start null,
		// so a fresh instance encodes as the two required fields only.
		this.header	= new FashionDocumentHdr();
		this.iCTime	= new XDate();
		this.piATime = null;
		this.piBonus = null;
		this.piETime = null;
	}

	public FashionDocument(FashionDocument arg)
	{
		this.header	= new FashionDocumentHdr(arg.header);
		this.iCTime	= new XDate(arg.iCTime);
		if (arg.piATime != null) this.piATime = new XDate(arg.piATime);
		if (arg.piBonus != null) this.piBonus = new XInt64(arg.piBonus);
		if (arg.piETime != null) this.piETime = new XDate(arg.piETime);
	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int ii = enc.encodeSequence();
		this.header.encode(enc);
		this.iCTime.encode(enc);
		// Optional fields are written only when non-null, in the same tag order that decode checks
		// them.
		if (this.piATime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piATime.encode(enc);
		}
		if (this.piBonus != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			this.piBonus.encode(enc);
		}
		if (this.piETime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			this.piETime.encode(enc);
		}
		enc.endOf(ii);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int ii = dec.decodeSequence();
		this.header.decode(dec);
		this.iCTime.decode(dec);
		// Example: with piATime and piETime set but piBonus null, the input holds the (2, 0) date
		// then the (2, 2) date, so the check for (2, 1) fails and piBonus keeps its current value,
		// null on a new instance.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			this.piATime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piATime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			this.piBonus = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.piBonus.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			this.piETime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.piETime.decode(dec);
		}
		dec.endOf(ii);
	}

	public void print(PrintStream os, int indent)
	{
		int	ii;
		os.println("{ -- SEQUENCE --");
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("header = ");
		this.header.print(os, indent+2);
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iCTime = ");
		this.iCTime.print(os, indent+2);
		os.println(',');
		// Each optional field is printed only when non-null, at indent + 2 like the required ones.
		if (this.piATime != null)
		{
			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piATime = ");
			this.piATime.print(os, indent+2);
			os.println(',');
		}
		if (this.piBonus != null)
		{
			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piBonus = ");
			this.piBonus.print(os, indent+2);
			os.println(',');
		}
		if (this.piETime != null)
		{
			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piETime = ");
			this.piETime.print(os, indent+2);
			os.println();
		}
		for (ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
