/*
 * Groups a brand number with its list of deputize levels as one ASN.1 SEQUENCE. encode and decode
 * both handle iBrand first and lstLevel second, so the two orders must stay in step or decoding
 * reads the wrong field.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MdseDeputizeLevels implements ASN1Type
{
	public MdseDeputizeLevelList lstLevel = new MdseDeputizeLevelList();

	public java.math.BigInteger iBrand;


	public MdseDeputizeLevels()
	{
	}


	/**
	 * BigInteger is immutable, so sharing iBrand is enough; the list is rebuilt but still holds
	 * the same level objects as arg.
	 */
	public MdseDeputizeLevels(MdseDeputizeLevels arg)
	{
		this.iBrand = arg.iBrand;
		this.lstLevel = new MdseDeputizeLevelList(arg.lstLevel);
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		enc.encodeInteger(iBrand);
		lstLevel.encode(enc);
		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		iBrand = dec.decodeInteger();
		// Decoding appends to the lstLevel already held, so a reused object collects levels from
		// every decode.
		lstLevel.decode(dec);
		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("iBrand = ");
		// print calls toString on iBrand, so it must be set before printing.
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("lstLevel = ");
		lstLevel.print(os, indent + 2);
		os.println();
		for (ii = 0; ii<indent; ii++){os.print(' ');}
		os.print('}');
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
