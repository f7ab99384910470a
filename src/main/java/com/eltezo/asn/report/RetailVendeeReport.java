/*
 * Holds a vendee number as an unbounded INTEGER and an amount as an XInt64. It encodes them as one
 * ASN.1 SEQUENCE in that order and decodes them in the same order. print writes each field on its
 * own indented line, with the nested XInt64 printed two columns deeper, and toString returns that
 * text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetailVendeeReport
	implements ASN1Type
{
	public BigInteger iVendee; // INTEGER
	public XInt64 iMoney = new XInt64(); // XInt64

	public RetailVendeeReport()
	{
	}

	public RetailVendeeReport(RetailVendeeReport arg)
	{
		// BigInteger is immutable, so sharing the reference is enough, while iMoney gets its own
		// XInt64 copy.
		this.iVendee = arg.iVendee;
		this.iMoney = new XInt64(arg.iMoney);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.iVendee);
		this.iMoney.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The fields must be read in exactly the order encode writes them.
		this.iVendee = dec.decodeInteger();
		this.iMoney.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("iVendee = ");
		os.print(this.iVendee.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("iMoney = ");
		this.iMoney.print(os, indent+2);
		os.println();
		for (ii=0; ii<indent; ++ii)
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
}
