/*
 * Wraps a single int carried as an ASN.1 ENUMERATED, with constants IMDSE to IDESC naming the
 * values 1 to 4.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionMdseColumns implements ASN1Type
{
	public static final int	IMDSE	= 1;
	public static final int	ITYPE	= 2;
	public static final int	ICTIME	= 3;
	public static final int	IDESC	= 4;


	/**
	 * Not checked against the constants: any int is encoded, decoded or printed as it is, and the
	 * no-arg constructor leaves it 0.
	 */
	public int	value;


	public FashionMdseColumns()
	{
	}

	public FashionMdseColumns(int arg)
	{
		value = arg;
	}

	public FashionMdseColumns(FashionMdseColumns arg)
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

	/**
	 * Prints only the number and does not use indent.
	 */
	public void print(PrintStream os, int indent)
	{
		os.print(this.value);
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos;
		PrintStream ps;

		baos = new ByteArrayOutputStream();
		ps = new PrintStream(baos);

		print(ps);
		ps.close();

		return baos.toString();
	}
}
