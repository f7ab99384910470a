/*
 * Pairs a RetailMdseReport with a Merchandise value and carries the two as one ASN.1 SEQUENCE.
 * encode writes basic and then merchandise, and decode reads them back in that same order into the
 * objects the fields already hold, so both methods must keep the same field order. print nests
 * each part's own output two columns deeper, and toString returns that text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class RetailMdseReportExt
	implements ASN1Type
{
	public RetailMdseReport basic = new RetailMdseReport(); // RetailMdseReport
	public Merchandise merchandise = new Merchandise(); // Merchandise

	public RetailMdseReportExt()
	{
	}

	public RetailMdseReportExt(RetailMdseReportExt arg)
	{
		// Each part is rebuilt through its own copy constructor, so the copy does not share its
		// component objects with arg.
		this.basic = new RetailMdseReport(arg.basic);
		this.merchandise = new Merchandise(arg.merchandise);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		// encodeSequence returns a marker that endOf needs in order to close this same SEQUENCE.
		int seq_nr = enc.encodeSequence();
		this.basic.encode(enc);
		this.merchandise.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		this.basic.decode(dec);
		this.merchandise.decode(dec);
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
		os.print("merchandise = ");
		this.merchandise.print(os, indent+2);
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
