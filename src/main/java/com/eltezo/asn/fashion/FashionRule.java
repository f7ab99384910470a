/*
 * Holds one rule as an ASN.1 SEQUENCE of a header, an XInt64 bonus and two integers, and moves it
 * through the library's encoder and decoder. Encode and decode visit the four fields in one fixed,
 * untagged order, and that order is the wire layout. Decode fills the header and bonus objects
 * that the constructors allocate in place, and replaces the two integers. print builds the
 * indented text form that toString captures.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public
class FashionRule implements ASN1Type
{


	public FashionRule()
	{
		super();
		header = new FashionRuleHdr();
		iBonus = new XInt64();
		iOffset = null;
		iLimit = null;
	}



	public FashionRule(FashionRule arg)
	{
		super();
		header = new FashionRuleHdr(arg.header);
		iBonus = new XInt64(arg.iBonus);
		// BigInteger is immutable, so sharing the reference keeps the copy independent, while
		// header and iBonus get their own copies.
		iOffset = arg.iOffset;
		iLimit = arg.iLimit;

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc) ;
		iBonus.encode(enc) ;
		enc.encodeInteger(iOffset);
		enc.encodeInteger(iLimit);

		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec) ;
		iBonus.decode(dec) ;
		iOffset = dec.decodeInteger();
		iLimit = dec.decodeInteger();

		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		int ii;


		os.println("{ -- SEQUENCE --");


		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBonus = ");
		iBonus.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iOffset = ");
		// iOffset and iLimit must be set before printing, because toString is called on them
		// directly.
		os.print(iOffset.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iLimit = ");
		os.print(iLimit.toString());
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

	public FashionRuleHdr header;
	public XInt64 iBonus;
	public BigInteger iOffset;
	public BigInteger iLimit;
}
