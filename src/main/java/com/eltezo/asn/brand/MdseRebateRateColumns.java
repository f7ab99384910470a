/*
 * Wraps an int that names a rebate-rate column and carries it as an ASN.1 ENUMERATED. The
 * constants give 1 for IBRAND, 2 for IMONEY and 3 for IRATE.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MdseRebateRateColumns implements ASN1Type
{
	public static final int IBRAND = 1;
	public static final int IMONEY = 2;
	public static final int IRATE = 3;

	/**
	 * No range check is made. encode sends any int, and decode stores whatever number arrives. The
	 * no-argument constructor leaves 0, which matches none of the constants.
	 */
	public int value;


	public MdseRebateRateColumns()
	{
	}


	public MdseRebateRateColumns(int arg)
	{
		this.value = arg;
	}


	public MdseRebateRateColumns(MdseRebateRateColumns arg)
	{
		this.value = arg.value;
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


	public void print(PrintStream os, int indent)
	{
		os.print(value);
	}


	public void print(PrintStream os)
	{
		this.print(os, 0);
	}


	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
