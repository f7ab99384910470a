/*
 * Wraps one int as an ASN.1 ENUMERATED value that selects a coupon ticket column, with the named
 * constants giving the numbers used. encode and decode pass value straight through, and print
 * writes the bare number.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketExtColumns implements ASN1Type
{
	/**
	 * The constants run 1 to 13 and 15 to 18, and no constant has 14. IRULECTIME (15) is declared
	 * after IRULEDESC (18), so declaration order is not numeric order.
	 */
	public static final int ITICKET = 1;
	public static final int IRULE = 2;
	public static final int ISTATUS = 3;
	public static final int IUSER = 4;
	public static final int ICTIME = 5;
	public static final int IDOC = 6;
	public static final int IRULERULE = 7;
	public static final int IRULEBRAND = 8;
	public static final int IRULEDENOMINATION = 9;
	public static final int IRULEMONEY = 10;
	public static final int IRULELIMIT = 11;
	public static final int IRULEBONUSTYPE = 12;
	public static final int IRULEENABLE = 13;
	public static final int IRULESTIME = 16;
	public static final int IRULEETIME = 17;
	public static final int IRULEDESC = 18;
	public static final int IRULECTIME = 15;

	/**
	 * Defaults to 0, which matches none of the constants, and decode stores any number received
	 * without checking it against them.
	 */
	public int value;

	public CouponTicketExtColumns()
	{
	}

	public CouponTicketExtColumns(int arg)
	{
		value = arg;
	}

	public CouponTicketExtColumns(CouponTicketExtColumns arg)
	{
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent)
	{
		os.print(value);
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
