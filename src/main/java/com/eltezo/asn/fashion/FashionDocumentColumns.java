/*
 * Holds one int that is written and read as an ASN.1 ENUMERATED, with constants numbered 1 to 6
 * naming values.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionDocumentColumns implements ASN1Type
{
	public static final int IACTIVITY = 1;
	public static final int IDOC = 2;

	public static final int ICTIME = 3;
	public static final int IATIME = 4;
	public static final int IBONUS= 5;
	public static final int IETIME = 6;

	/**
	 * value is not checked against the constants, and the no-argument constructor leaves it 0,
	 * which none of them uses.
	 */
	public int value;

	public FashionDocumentColumns()
	{
	}

	public FashionDocumentColumns(int arg)
	{
		this.value = arg;
	}

	public FashionDocumentColumns(FashionDocumentColumns arg)
	{
		this.value = arg.value;
	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		enc.encodeEnumeration(this.value);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		this.value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent)
	{
		// indent is ignored because the value prints on a single line.
		os.print(this.value);
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
