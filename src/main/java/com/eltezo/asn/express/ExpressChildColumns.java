/*
 * Wraps one ASN.1 ENUMERATED value as a plain int, with constants 1 to 15 naming the codes. encode
 * and decode pass value straight to the encoder and decoder, and print writes the bare number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildColumns implements ASN1Type
{
	public static final int IBRAND = 2;
	public static final int IBUNDLE = 3;
	public static final int ICHILD = 1;
	public static final int ICODE = 8;
	public static final int ICOMPANY = 7;
	public static final int ICTIME = 9;
	public static final int IDELIVER = 14;
	public static final int IDTIME = 13;
	public static final int IQUANTITY = 6;
	public static final int IRTIME = 15;
	public static final int ISTAFF = 10;
	public static final int ISTATUS = 5;
	public static final int ISTIME = 11;
	public static final int ISTOCKER = 12;
	public static final int ITYPE = 4;
	/**
	 * Never checked against the constants: the no-argument constructor leaves it 0, which matches
	 * none of them, and decode stores whatever number it reads.
	 */
	public int value;
	
	public ExpressChildColumns()
	{
		super();
	}
	
	public ExpressChildColumns(int arg)
	{
		super();
		value = arg;
	}
	
	public ExpressChildColumns(ExpressChildColumns arg)
	{
		super();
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
		// Prints the number only, so ICHILD shows as 1.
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
