/*
 * Holds five integer keys and converts them to and from an ASN.1 SEQUENCE of five INTEGERs in
 * fixed order, with no tags and no optional members. decode reads the keys by position, so the
 * field order in encode and decode must match. print and toString render them as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualBundleCatalogueHdr implements ASN1Type
{
	public BigInteger iBrand;
	public BigInteger iTransfer;
	public BigInteger iReceiver;
	public BigInteger iMdse;
	public BigInteger iMarque;

	public VirtualBundleCatalogueHdr()
	{
	}
	
	/**
	 * Shares the BigInteger references with arg. Because BigInteger is immutable, the copy still
	 * behaves independently.
	 */
	public VirtualBundleCatalogueHdr(VirtualBundleCatalogueHdr arg)
	{
		this.iBrand = arg.iBrand;
		this.iTransfer = arg.iTransfer;
		this.iReceiver = arg.iReceiver;
		this.iMdse = arg.iMdse;
		this.iMarque = arg.iMarque;
	}
	
	/**
	 * All five fields are written unconditionally, so each must be set before encoding.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iBrand);
		enc.encodeInteger(iTransfer);
		enc.encodeInteger(iReceiver);
		enc.encodeInteger(iMdse);
		enc.encodeInteger(iMarque);
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iBrand = dec.decodeInteger();
		iTransfer = dec.decodeInteger();
		iReceiver = dec.decodeInteger();
		iMdse = dec.decodeInteger();
		iMarque = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Calls toString on every field, so each must be non-null. With values 1 to 5 at indent 0, the
	 * output is the header line, "  iBrand = 1," through "  iMarque = 5", then "}".
	 */
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iBrand = ");
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iTransfer = ");
		os.print(iTransfer.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iReceiver = ");
		os.print(iReceiver.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iMdse = ");
		os.print(iMdse.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iMarque = ");
		os.print(iMarque.toString());
		os.println();
		for (ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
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
