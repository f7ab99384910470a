/*
 * Keeps CouponTicketHdr entries in a Vector and carries them as an ASN.1 SEQUENCE OF. Elements are
 * written in list order and read back until the decoder signals the end of the sequence.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class CouponTicketHdrList extends Vector implements ASN1Type
{
	public CouponTicketHdrList()
	{
		super();
	}


	public CouponTicketHdrList(CouponTicketHdrList arg)
	{
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
		{
			// Each element is added by reference, so both lists point to the same CouponTicketHdr
			// objects.
			addElement((CouponTicketHdr)e.nextElement());
		}
	}


	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((CouponTicketHdr)(e.nextElement())).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf is the loop test here, so unlike encode no separate endOf call follows the loop.
		while (!dec.endOf(seq_of_nr))
		{
			CouponTicketHdr tmp = new CouponTicketHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements() ; )
		{
			// A comma goes before every element but the first, and a line break after the last.
			// For two elements at indent 0 the output is: the header line, two spaces and the
			// first element, a comma line, two spaces and the second element, a line break, then
			// the brace.
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii=0;ii<indent+2;++ii) os.print(' ');
			((CouponTicketHdr) (e.nextElement())).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
		for (int ii=0;ii<indent;++ii) os.print(' ');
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
