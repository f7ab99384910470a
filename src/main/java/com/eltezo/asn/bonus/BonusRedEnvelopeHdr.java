/*
 * Wraps one XInt64 in an ASN.1 SEQUENCE, with matching encode, decode and indented print.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedEnvelopeHdr implements ASN1Type
{
	public XInt64 iRedEnvp = new XInt64();

	public BonusRedEnvelopeHdr()
	{
	}

	/**
	 * Builds a fresh XInt64 through its copy constructor rather than sharing arg's.
	 */
	public BonusRedEnvelopeHdr(BonusRedEnvelopeHdr arg)
	{
		iRedEnvp = new XInt64(arg.iRedEnvp);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iRedEnvp.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Reads into the XInt64 created when this object was constructed.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iRedEnvp.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * With indent 0 the output is '{ -- SEQUENCE --', then '  iRedEnvp = ' followed by the value's
	 * printed form, then '}' on its own line with no newline after the brace.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iRedEnvp = ");
		iRedEnvp.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os,0);
	}
	
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

};
