/*
 * Holds three INTEGER counts and carries them as one ASN.1 SEQUENCE, written and read in the fixed
 * order iStaff, iStocker, iDeliver, so the decoder has to find them in that order. print lays out
 * one field per line, indented two columns past the given indent, and toString captures that
 * output as a string.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StafferDayWorkloadReport
	implements ASN1Type
{
	public BigInteger iStaff; // INTEGER
	public BigInteger iStocker; // INTEGER
	public BigInteger iDeliver; // INTEGER

	public StafferDayWorkloadReport()
	{
	}

	public StafferDayWorkloadReport(StafferDayWorkloadReport arg)
	{
		// BigInteger values are immutable, so copying the references gives an independent copy.
		this.iStaff = arg.iStaff;
		this.iStocker = arg.iStocker;
		this.iDeliver = arg.iDeliver;
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(this.iStaff);
		enc.encodeInteger(this.iStocker);
		enc.encodeInteger(this.iDeliver);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		this.iStaff = dec.decodeInteger();
		this.iStocker = dec.decodeInteger();
		this.iDeliver = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		// At indent 0 with values 3, 1 and 2, the output is the header line, then "  iStaff = 3,",
		// "  iStocker = 1,", "  iDeliver = 2" and a closing brace with no newline after it.
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("iStaff = ");
		os.print(this.iStaff.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("iStocker = ");
		os.print(this.iStocker.toString());
		os.println(',');
		for (ii=0; ii<indent+2; ++ii)
			os.print(' ');
		os.print("iDeliver = ");
		os.print(this.iDeliver.toString());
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
