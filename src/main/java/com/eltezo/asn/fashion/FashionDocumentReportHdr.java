/*
 * Holds a header of an XInt64 iActivity followed by the integer iUser, and encodes, decodes and
 * prints it as a two-member ASN.1 SEQUENCE with no optional parts.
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

public class FashionDocumentReportHdr implements ASN1Type
{
	public XInt64			iActivity;
	public BigInteger	iUser;


	/**
	 * iUser starts null, and print calls iUser.toString(), so it must be assigned or decoded
	 * first.
	 */
	public FashionDocumentReportHdr()
	{
		iActivity = new XInt64();
	}

	/**
	 * iActivity is rebuilt through its copy constructor, while the immutable BigInteger iUser is
	 * shared.
	 */
	public FashionDocumentReportHdr(FashionDocumentReportHdr arg)
	{
		this.iActivity = new XInt64(arg.iActivity);
		this.iUser = arg.iUser;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iActivity.encode(enc);
		enc.encodeInteger(iUser);
		enc.endOf(seq_nr);
	}

	/**
	 * Must read iActivity and then iUser, the order encode writes them.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iActivity.decode(dec);
		iUser = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iActivity = ");
		iActivity.print(os, indent+2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iUser = ");
		os.print(iUser.toString());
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
