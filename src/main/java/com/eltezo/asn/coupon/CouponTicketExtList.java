/*
 * Holds CouponTicketExt entries in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes
 * each element in list order inside one SEQUENCE OF, and decode reads elements until the decoder
 * reports the end.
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

public class CouponTicketExtList extends Vector implements ASN1Type
{
	public CouponTicketExtList()
	{
		super();
	}


	/**
	 * This is a shallow copy: the new list holds the same CouponTicketExt objects as arg, and the
	 * cast throws ClassCastException if arg holds anything else.
	 */
	public CouponTicketExtList(CouponTicketExtList arg)
	{
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
		{
			addElement((CouponTicketExt)e.nextElement());
		}
	}


	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((CouponTicketExt)(e.nextElement())).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf serves as the loop test, so no separate endOf follows the loop. Elements are
		// appended to whatever the list already holds, because decode does not clear it first.
		while (!dec.endOf(seq_of_nr))
		{
			CouponTicketExt tmp = new CouponTicketExt();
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
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii=0;ii<indent+2;++ii) os.print(' ');
			((CouponTicketExt) (e.nextElement())).print(os, indent+2);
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
