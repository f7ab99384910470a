/*
 * Keeps FashionActivity objects in a raw Vector and maps them to and from an ASN.1 SEQUENCE OF,
 * one element after another in vector order.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionActivityList extends java.util.Vector implements ASN1Type
{
	public FashionActivityList()
	{
		super();
	}

	public FashionActivityList(FashionActivityList arg)
	{
		for (java.util.Enumeration e = arg.elements() ; e.hasMoreElements() ;)
		{
			// Only references are copied, so both lists share the same FashionActivity objects,
			// and an element of any other type makes the cast throw ClassCastException.
			this.addElement((FashionActivity)e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int ii = enc.encodeSequenceOf();
		for (java.util.Enumeration e = this.elements() ; e.hasMoreElements() ;)
		{
			((FashionActivity)e.nextElement()).encode(enc);
		}
		enc.endOf(ii);
	}

	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int ii = dec.decodeSequenceOf();
		// Decoded elements are appended after any already held, and the loop stops once endOf
		// reports the SEQUENCE OF is used up.
		while (!dec.endOf(ii))
		{
			FashionActivity tmp = new FashionActivity();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		int	ii;
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (java.util.Enumeration e = this.elements() ; e.hasMoreElements() ;)
		{
			// A comma precedes every element but the first and a newline follows only the last, so
			// an empty list prints just the header line and the closing brace.
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (ii=0; ii<indent+2; ii++) os.print(' ');
			((FashionActivity)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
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
