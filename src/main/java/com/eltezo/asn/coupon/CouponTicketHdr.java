/*
 * Wraps a single XInt64 ticket value as a one-field ASN.1 SEQUENCE, with encode, decode and an
 * indented print that toString captures as text.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketHdr implements ASN1Type
{
	public XInt64 iTicket = new XInt64();
	
	public CouponTicketHdr()
	{
	}

	public CouponTicketHdr(CouponTicketHdr arg)
	{
		// A new XInt64 is built from arg's value, so the copy does not hold the same XInt64 object
		// as the source.
		iTicket = new XInt64(arg.iTicket);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iTicket.encode(enc);
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iTicket.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iTicket = ");
		iTicket.print(os, indent + 2);
		// With only one field there is no trailing comma, just a line break before the closing
		// brace.
		os.println();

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
