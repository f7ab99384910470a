/*
 * Groups four optional parts, a CouponTicketCondition, a CouponRuleCondition, an XDBRowLimit and
 * an XDBOrderList, into one ASN.1 SEQUENCE in which every part may be absent. Each present part is
 * written under its own implicit tag, numbered 0 to 3 in field order. decode checks for each tag
 * in the same order, so a part is recognised only by its tag, and an empty SEQUENCE decodes to all
 * nulls. The copy constructor copies only the parts that are set and leaves the rest null.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketMixCondition implements ASN1Type
{
	/**
	 * Null means the part is left out; the four fields are independent, so any mix of them may be
	 * set.
	 */
	public CouponTicketCondition	    pTicket = null;
	public CouponRuleCondition           pRule = null;
	public XDBRowLimit                  pLimit = null;
	public XDBOrderList			plstOrder = null;

	public CouponTicketMixCondition()
	{
	}

	public CouponTicketMixCondition(CouponTicketMixCondition arg)
	{
		if (arg.pTicket != null)
		{
			pTicket = new CouponTicketCondition(arg.pTicket);
		}
		if (arg.pRule != null)
		{
			pRule = new CouponRuleCondition(arg.pRule);
		}
		if (arg.pLimit != null)
		{
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null)
		{
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}
	
	/**
	 * The tags must stay distinct and rise in field order; with two equal tags, decode could not
	 * tell which part arrived.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if (pTicket != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pTicket.encode(enc);
		}
		if (pRule != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pRule.encode(enc);
		}
		if (pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			pLimit.encode(enc);
		}
		if (plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// Example: if only pRule and pLimit were sent, the check for tag (2, 0) reports absent and
		// pTicket stays null, then the next two checks find tags (2, 1) and (2, 2), and the check
		// for (2, 3) reports absent.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			pTicket = new CouponTicketCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pTicket.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			pRule = new CouponRuleCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pRule.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;

		// Only parts that are set are printed. Each is followed by a comma except plstOrder, which
		// ends with a plain line break.
		if (pTicket != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pTicket = ");
			pTicket.print(os, indent + 2);
			os.println(',');
		}
		if (pRule != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pRule = ");
			pRule.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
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
