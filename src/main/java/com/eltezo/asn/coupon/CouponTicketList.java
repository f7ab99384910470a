/*
 * Keeps CouponTicket entries in a Vector and encodes them as an ASN.1 SEQUENCE OF. decode reads
 * them back one CouponTicket at a time until the decoder marks the end of the sequence.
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

public class CouponTicketList extends Vector implements ASN1Type
{
	public CouponTicketList()
	{
		super();
	}


	public CouponTicketList(CouponTicketList arg)
	{
		// Copies references only; an element of arg that is not a CouponTicket makes the cast
		// throw ClassCastException.
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
		{
			addElement((CouponTicket)e.nextElement());
		}
	}


	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((CouponTicket)(e.nextElement())).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			// A fresh CouponTicket is made per element, so each entry is its own object, and
			// decode appends after any entries already present.
			CouponTicket tmp = new CouponTicket();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		// For an empty list the loop never runs, so print gives the header line, indent spaces and
		// the closing brace with nothing between them.
		for (Enumeration e = elements(); e.hasMoreElements() ; )
		{
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii=0;ii<indent+2;++ii) os.print(' ');
			((CouponTicket) (e.nextElement())).print(os, indent+2);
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
