/*
 * Maps a record to and from an ASN.1 SEQUENCE: a FashionType, an octet string, two BigIntegers,
 * three XInt64 values and an optional XDate. encode and decode walk the fields in one fixed order.
 * The trailing XDate is written only when set, and on reading it is recognised by the implicit tag
 * built from (2, 0). print renders the same fields indented, and toString captures the print
 * output as a String.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FashionActivityCreation implements ASN1Type
{
	public FashionType iType;
	public byte[] strName;
	public BigInteger iUser;
	public BigInteger iMdse;
	public XInt64 iPopup;
	public XInt64 iLogo;
	public XInt64 iImage;
	public XDate piETime;

	/**
	 * strName, iUser and iMdse stay null here and must be assigned before encode or print, while
	 * piETime being null means the optional date is left out.
	 */
	public FashionActivityCreation()
	{
		this.iType	= new FashionType();
		this.iPopup	= new XInt64();
		this.iLogo	= new XInt64();
		this.iImage	= new XInt64();
		this.piETime = null;
	}

	public FashionActivityCreation(FashionActivityCreation arg)
	{
		this.iType	= new FashionType(arg.iType);
		// strName is copied into a new array, so arg.strName must not be null; the BigIntegers are
		// immutable and shared, while the nested types each get their own copies.
		this.strName = new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, this.strName, 0, arg.strName.length);
		this.iUser = arg.iUser;
		this.iMdse = arg.iMdse;
		this.iPopup	= new XInt64(arg.iPopup);
		this.iLogo	= new XInt64(arg.iLogo);
		this.iImage	= new XInt64(arg.iImage);
		if (arg.piETime != null) this.piETime = new XDate(arg.piETime);
	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int ii = enc.encodeSequence();
		this.iType.encode(enc);
		enc.encodeOctetString(this.strName);
		enc.encodeInteger(this.iUser);
		enc.encodeInteger(this.iMdse);
		this.iPopup.encode(enc);
		this.iLogo.encode(enc);
		this.iImage.encode(enc);
		// The implicit tag replaces the date's own tag so the decoder can tell whether this last,
		// optional field is present.
		if (this.piETime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piETime.encode(enc);
		}
		enc.endOf(ii);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int ii = dec.decodeSequence();
		this.iType.decode(dec);
		this.strName = dec.decodeOctetString();
		this.iUser = dec.decodeInteger();
		this.iMdse = dec.decodeInteger();
		this.iPopup.decode(dec);
		this.iLogo.decode(dec);
		this.iImage.decode(dec);
		// When the tag (2, 0) is not next, piETime keeps its current value, which is null for a
		// freshly built instance.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			this.piETime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piETime.decode(dec);
		}
		dec.endOf(ii);
	}

	public void print(PrintStream os, int indent)
	{
		int	ii;
		os.println("{ -- SEQUENCE --");
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iType = ");
		this.iType.print(os, indent+2);
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("strName = ");
		os.print(Hex.toString(this.strName));
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		os.print(this.iUser.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iMdse = ");
		os.print(this.iMdse.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iPopup = ");
		this.iPopup.print(os, indent+2);
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iLogo = ");
		this.iLogo.print(os, indent+2);
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iImage = ");
		this.iImage.print(os, indent+2);
		os.println(',');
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
