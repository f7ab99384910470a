/*
 * Holds the result of creating a coupon ticket as an ASN.1 SEQUENCE with an XInt64 ticket value
 * and an optional octet string, and moves it to and from an ASN1Encoder or ASN1Decoder. encode and
 * decode walk the fields in the same order, so a change to one must be mirrored in the other.
 * print renders the fields as indented text, and toString captures that text.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketCreateResult implements ASN1Type
{
	public XInt64 iTicket = new XInt64();
	/**
	 * Null means absent: encode then writes nothing for it, and decode leaves it null when tag (2,
	 * 0) is not next.
	 */
	public byte[] pstrPrepay = null;
	
	public CouponTicketCreateResult()
	{
	}

	public CouponTicketCreateResult(CouponTicketCreateResult arg)
	{
		iTicket = new XInt64(arg.iTicket);

		if (arg.pstrPrepay != null)
		{
			// The prepay bytes go into a new array, so the copy and the source never share one
			// buffer.
			pstrPrepay = new byte[arg.pstrPrepay.length];
			System.arraycopy(arg.pstrPrepay, 0, pstrPrepay, 0, arg.pstrPrepay.length);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iTicket.encode(enc);
		if (pstrPrepay != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeOctetString(pstrPrepay);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iTicket.decode(dec);
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pstrPrepay = dec.decodeOctetString();
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iTicket = ");
		iTicket.print(os, indent + 2);
		os.println(',');

		if (pstrPrepay != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pstrPrepay = ");
			os.print(Hex.toString(pstrPrepay));
			os.println();
		}

		for (ii = 0; ii < indent; ++ii) os.print(' ');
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
