/*
 * Carries a coupon ticket creation request as an ASN.1 SEQUENCE: an XInt64 rule value, an integer
 * user value and an optional nested TradePaymentTunnel under implicit tag (2, 0). encode writes
 * the fields in declaration order, and decode must read them in that same order. The optional
 * tunnel is recognised only by its tag after the two required fields.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePaymentTunnel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CouponTicketCreation implements ASN1Type
{
	public XInt64 iRule = new XInt64();
	public BigInteger iUser;
	public TradePaymentTunnel piTunnel = null;
	
	public CouponTicketCreation()
	{
	}

	public CouponTicketCreation(CouponTicketCreation arg)
	{
		iRule = new XInt64(arg.iRule);
		// The BigInteger reference is shared, not copied; BigInteger is immutable, so neither
		// object can change the other's user value through it.
		iUser = arg.iUser;
		if (arg.piTunnel != null)
		{
			piTunnel = new TradePaymentTunnel(arg.piTunnel);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iRule.encode(enc);
		enc.encodeInteger(iUser);
		if (piTunnel != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piTunnel.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iRule.decode(dec);
		iUser = dec.decodeInteger();
		// nextIsOptional answers false only when the tagged tunnel is next, so the tunnel object
		// is created just then and otherwise stays null.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			piTunnel = new TradePaymentTunnel();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piTunnel.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iRule = ");
		iRule.print(os, indent + 2);
		os.println(',');
		
		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("iUser = ");
		// iUser must be set before printing, or this toString call throws NullPointerException.
		os.print(iUser.toString());
		os.println(',');

		if (piTunnel != null)
		{
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("piTunnel = ");
			piTunnel.print(os, indent + 2);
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
