/*
 * Combines a RetailVendeeReport with a User and carries the two as one ASN.1 SEQUENCE. encode
 * writes basic and then vendee, and decode reads them back in that same order into the objects
 * already held by the fields. print nests each part's own print output two columns deeper, and
 * toString returns that text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class RetailVendeeReportExt
	implements ASN1Type
{
	public RetailVendeeReport basic = new RetailVendeeReport(); // RetailVendeeReport
	public User vendee = new User(); // User

	public RetailVendeeReportExt()
	{
	}

	public RetailVendeeReportExt(RetailVendeeReportExt arg)
	{
		// Each part is rebuilt through its own copy constructor, so the copy does not share its
		// component objects with arg.
		this.basic = new RetailVendeeReport(arg.basic);
		this.vendee = new User(arg.vendee);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		this.basic.encode(enc);
		this.vendee.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		// The marker from decodeSequence closes this same SEQUENCE in endOf.
		int seq_nr = dec.decodeSequence();
		this.basic.decode(dec);
		this.vendee.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("basic = ");
		this.basic.print(os, indent+2);
		os.println(',');
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("vendee = ");
		this.vendee.print(os, indent+2);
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
