/*
 * Holds a header as an ASN.1 SEQUENCE with a single integer, iMdse, encoded and decoded without a
 * tag. print gives an indented text form of it, and toString captures that text.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public
class FashionRuleHdr implements ASN1Type
{


	public FashionRuleHdr()
	{
		super();

	}



	public FashionRuleHdr(FashionRuleHdr arg)
	{
		super();
		// BigInteger is immutable, so sharing the reference keeps the copy independent.
		iMdse = arg.iMdse;

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iMdse);

		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iMdse = dec.decodeInteger();

		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		int ii;


		os.println("{ -- SEQUENCE --");




		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iMdse = ");
		// iMdse starts null after the default constructor, so it must be assigned or decoded
		// before printing.
		os.print(iMdse.toString());
		os.println();



		for (ii = 0; ii < indent; ii++)
			os.print(' ');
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

	public BigInteger iMdse;
}
