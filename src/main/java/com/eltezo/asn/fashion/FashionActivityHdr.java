/*
 * Wraps a single XInt64 in an ASN.1 SEQUENCE, encoding, decoding and printing it, and the copy
 * constructor gives the new header its own XInt64 built from the source's.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionActivityHdr implements ASN1Type
{
	public XInt64 iActivity;

	public FashionActivityHdr()
	{
		this.iActivity = new XInt64();
	}

	public FashionActivityHdr(FashionActivityHdr arg)
	{
		this.iActivity = new XInt64(arg.iActivity);
	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int ii = enc.encodeSequence();
		this.iActivity.encode(enc);
		enc.endOf(ii);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int ii = dec.decodeSequence();
		this.iActivity.decode(dec);
		dec.endOf(ii);
	}

	public void print(PrintStream os, int indent)
	{
		int	ii;
		// With indent 4 the field line starts with 6 spaces and the closing brace with 4; no
		// newline follows the brace, so the caller decides what comes next.
		os.println("{ -- SEQUENCE --");
		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iActivity = ");
		this.iActivity.print(os, indent+2);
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
