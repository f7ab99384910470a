/*
 * Wraps a single int as an ASN.1 ENUMERATED value with named codes 1 to 8; the int goes through
 * encode, decode and print unchanged, and toString prints it into a buffer.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class BonusMonthCatalogueColumns implements ASN1Type
{
	public static final int IUSER = 1;
	public static final int ISHARER = 2;
	public static final int IVENDER = 3;
	public static final int IBRAND = 4;
	public static final int IMONTH = 5;
	public static final int IMONEY = 6;
	public static final int IBONUSALL = 7;
	public static final int IBONUSNET = 8;
	public int value;
  
	/**
	 * Leaves value at 0, outside the named codes 1 to 8.
	 */
	public BonusMonthCatalogueColumns()
	{
	}
  
	public BonusMonthCatalogueColumns(int value)
	{
		this.value = value;
	}
  
	public BonusMonthCatalogueColumns(BonusMonthCatalogueColumns base)
	{
		value = base.value;
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}
  
	/**
	 * No range check is made, so any decoded code is accepted.
	 */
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
