/*
 * Wraps a single int as an ASN.1 ENUMERATED value whose named codes run from 1 to 16 and then 18,
 * with no constant for 17; encode, decode and print pass the int through unchanged.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class BonusLogType implements ASN1Type
{
	public static final int ITRADESURPLUS = 1;
	public static final int IDOCCASH = 2;
	public static final int IDOCDEFRAY = 3;
	public static final int IDOCREFUND = 4;
	public static final int IDOCHARVEST = 5;
	public static final int IREDDEFRAY = 6;
	public static final int IREDHARVEST = 7;
	public static final int IREDREFUND = 8;
	public static final int IBANKTRANSFER = 9;
	public static final int IBANKRECEIVE = 10;
	public static final int ISURPLUSREFUND = 11;
	public static final int IRECHARGE = 12;
	public static final int IREDEMPT = 13;
	public static final int ILOTTERYDEFRAY = 14;
	public static final int ILOTTERYHARVEST = 15;
	public static final int IGRPNHARVEST = 16;
	public static final int IFSHNCASH = 18;
	public int value;
  
	/**
	 * value starts at 0, which is not one of the named codes.
	 */
	public BonusLogType()
	{
	}
  
	public BonusLogType(int value)
	{
		this.value = value;
	}
  
	public BonusLogType(BonusLogType base)
	{
		value = base.value;
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}
  
	/**
	 * Any decoded integer is stored as is, including codes with no named constant such as 17 or 0.
	 */
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}
  
	/**
	 * indent is unused because the value prints as a single number on the current line.
	 */
	public void print(java.io.PrintStream os, int indent)
	{
		os.print(value);
	}
  
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
  
	public String toString()
	{
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
		java.io.PrintStream printer = new java.io.PrintStream(buffer);
		print(printer);
		printer.close();
		return buffer.toString();
	}
}
