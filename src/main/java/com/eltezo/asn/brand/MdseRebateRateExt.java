/*
 * Joins a rebate rate with its brand record into one ASN.1 SEQUENCE that always holds both parts.
 * encode and decode process rebate first and brand second. decode fills the objects the field
 * initializers already created.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MdseRebateRateExt implements ASN1Type
{
	public MdseRebateRate rebate = new MdseRebateRate();
	public MdseBrand brand = new MdseBrand();


	public MdseRebateRateExt()
	{
	}


	/**
	 * Builds new rebate and brand objects through their copy constructors rather than sharing the
	 * objects held by arg.
	 */
	public MdseRebateRateExt(MdseRebateRateExt arg)
	{
		this.rebate = new MdseRebateRate(arg.rebate);
		this.brand = new MdseBrand(arg.brand);
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		rebate.encode(enc);
		brand.encode(enc);
		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		rebate.decode(dec);
		brand.decode(dec);
		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("rebate = ");
		// Nested values print at indent plus two, so their closing braces line up under the field
		// names.
		rebate.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii<indent+2; ii++){os.print(' ');}
		os.print("brand = ");
		brand.print(os, indent + 2);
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
