/*
 * Bundles a CouponTicket with a CouponRule, a User and an optional MdseDocument into one ASN.1
 * SEQUENCE. The three required parts are encoded back to back with their own tags. Only the
 * document carries an implicit tag (2, 0), which decode uses to tell whether it was sent. The copy
 * constructor builds new part objects through each part's own copy constructor, and print nests
 * each part's output two spaces deeper.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketExt implements ASN1Type
{
	public CouponTicket basic = new CouponTicket();
	public CouponRule rule = new CouponRule();
	public User user = new User();
	/**
	 * Left null when no document goes with the ticket; encode then writes nothing for it.
	 */
	public MdseDocument pDoc = null;

	public CouponTicketExt()
	{
	}

	public CouponTicketExt(CouponTicketExt arg)
	{
		basic = new CouponTicket(arg.basic);
		rule = new CouponRule(arg.rule);
		user = new User(arg.user);
		if (arg.pDoc != null)
		{
			pDoc = new MdseDocument(arg.pDoc);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		basic.encode(enc);
		rule.encode(enc);
		user.encode(enc);
		if (pDoc != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pDoc.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		basic.decode(dec);
		rule.decode(dec);
		user.decode(dec);
		// The document is read only if tag (2, 0) follows the user, so the order basic, rule, user
		// must match encode exactly.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			pDoc = new MdseDocument();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pDoc.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("basic = ");
		basic.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("rule = ");
		rule.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("user = ");
		user.print(os, indent + 2);
		os.println(',');

		if (pDoc != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pDoc = ");
			pDoc.print(os, indent + 2);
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
