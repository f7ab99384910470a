/*
 * Holds two BigInteger values and maps them to and from an ASN.1 SEQUENCE through the IBM
 * ASN1Encoder and ASN1Decoder, while print and toString give an indented, readable dump of the
 * same two fields.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FashionActivityConditionEx implements ASN1Type
{
	public BigInteger iUser;
	public BigInteger iMdse;

	public FashionActivityConditionEx()
	{
	}

	public FashionActivityConditionEx(FashionActivityConditionEx arg)
	{
		// BigInteger is immutable, so sharing the references still gives the copy values that
		// cannot change under it.
		this.iUser = arg.iUser;
		this.iMdse = arg.iMdse;

	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		// The marker returned by encodeSequence is what endOf needs to close this SEQUENCE, and
		// iUser then iMdse must be written in the same order decode reads them.
		int ii = enc.encodeSequence();
		enc.encodeInteger(this.iUser);
		enc.encodeInteger(this.iMdse);
		enc.endOf(ii);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int ii = dec.decodeSequence();
		this.iUser = dec.decodeInteger();
		this.iMdse = dec.decodeInteger();
		dec.endOf(ii);
	}

	public void print(PrintStream os, int indent)
	{
		int	ii;
		os.println("{ -- SEQUENCE --");
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		// Both fields must be set before printing, because calling toString on a null field throws
		// NullPointerException.
		os.print(this.iUser.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iMdse = ");
		os.print(this.iMdse.toString());
		os.println();
		for (ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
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
