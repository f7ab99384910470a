/*
 * Wraps a single int meant to hold one of six column codes, 1 to 6, and encodes it as an ASN.1
 * ENUMERATED. decode stores whatever number arrives without checking it against the constants, and
 * print writes the bare number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualBundleColumns implements ASN1Type
{
	public static final int IBRAND = 1;
	public static final int ITRANSFER = 2;
	public static final int IRECEIVER = 3;
	public static final int IQUANTITY = 4;
	public static final int IBEGINTIME = 5;
	public static final int IENDTIME = 6;
	
	/**
	 * Stays 0, which matches none of the constants, when the no-argument constructor is used and
	 * value is never assigned.
	 */
	public int value;
	
	public VirtualBundleColumns()
	{
	}
	public VirtualBundleColumns(int arg)
	{
		this.value = arg;
	}
	public VirtualBundleColumns(VirtualBundleColumns arg)
	{
		this.value = arg.value;
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}
	
	/**
	 * indent is ignored because the value fits on one line. For example, ITRANSFER prints as 2.
	 */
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
