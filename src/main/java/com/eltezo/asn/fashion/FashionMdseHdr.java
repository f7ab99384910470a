/*
 * Holds a header of the integer iMdse followed by a FashionType iType, and encodes, decodes and
 * prints it as a two-member ASN.1 SEQUENCE.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FashionMdseHdr implements ASN1Type
{
	public BigInteger	iMdse;
	public FashionType		iType;


	/**
	 * iMdse starts null, and print calls iMdse.toString(), so it must be assigned or decoded
	 * first.
	 */
	public FashionMdseHdr()
	{
		iType = new FashionType();
	}

	/**
	 * iType is rebuilt through its copy constructor, while the immutable BigInteger iMdse is
	 * shared.
	 */
	public FashionMdseHdr(FashionMdseHdr arg)
	{
		this.iMdse = arg.iMdse;
		this.iType = new FashionType(arg.iType);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iMdse);
		iType.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Must read iMdse and then iType, the order encode writes them.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iMdse = dec.decodeInteger();
		iType.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iMdse = ");
		os.print(iMdse.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iType = ");
		iType.print(os, indent+2);
		os.println();

		for (ii = 0 ; ii < indent ; ii++) {
			os.print(' ');
		}

		os.print('}');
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
