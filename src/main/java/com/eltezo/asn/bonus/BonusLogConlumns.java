/*
 * Wraps a single int as an ASN.1 ENUMERATED value, with the named constants 1 to 5 as the expected
 * codes; encode and decode pass the int straight through and print writes it as a bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class BonusLogConlumns implements ASN1Type
{
	public static final int ILOG = 1;
	public static final int IUSER = 2;
	public static final int ITYPE = 3;
	public static final int ITIME = 4;
	public static final int IBONUS = 5;
	public int value;
  
	/**
	 * Leaves value at 0, which matches none of the named constants; encode does not check the
	 * range.
	 */
	public BonusLogConlumns()
	{
	}
  
	public BonusLogConlumns(int value)
	{
		this.value = value;
	}
  
	public BonusLogConlumns(BonusLogConlumns base)
	{
		value = base.value;
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}
  
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}
  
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
