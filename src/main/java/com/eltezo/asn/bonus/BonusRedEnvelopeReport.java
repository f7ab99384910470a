/*
 * Carries a header and five numeric parts as an ASN.1 SEQUENCE in one fixed order with no tags or
 * optional parts, and prints them as an indented block.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedEnvelopeReport implements ASN1Type
{
	public BonusRedEnvelopeReportHdr header = new BonusRedEnvelopeReportHdr();
	/**
	 * The three BigInteger parts start null and must be set before print, which calls toString on
	 * each.
	 */
	public BigInteger iRedCount;
	public BigInteger iCopyAll;
	public XInt64 iBonusAll = new XInt64();
	public BigInteger iCopyLeft;
	public XInt64 iBonusLeft = new XInt64();

	public BonusRedEnvelopeReport()
	{
	}

	/**
	 * header and both XInt64 parts are rebuilt with their copy constructors; the BigInteger parts
	 * are shared, which is harmless since BigInteger is immutable.
	 */
	public BonusRedEnvelopeReport(BonusRedEnvelopeReport arg)
	{
		header = new BonusRedEnvelopeReportHdr(arg.header);
		iRedCount = arg.iRedCount;
		iCopyAll = arg.iCopyAll;
		iBonusAll = new XInt64(arg.iBonusAll);
		iCopyLeft = arg.iCopyLeft;
		iBonusLeft = new XInt64(arg.iBonusLeft);
	}

	/**
	 * With no tags decode relies only on position: the order here (header, iRedCount, iCopyAll,
	 * iBonusAll, iCopyLeft, iBonusLeft) must match decode exactly.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iRedCount);
		enc.encodeInteger(iCopyAll);
		iBonusAll.encode(enc);
		enc.encodeInteger(iCopyLeft);
		iBonusLeft.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iRedCount = dec.decodeInteger();
		iCopyAll = dec.decodeInteger();
		iBonusAll.decode(dec);
		iCopyLeft = dec.decodeInteger();
		iBonusLeft.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * Every part is printed, each line indented two spaces past indent; all but the last end in a
	 * comma, and the closing brace sits at indent with no newline after it.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iRedCount = ");
		os.print(iRedCount.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iCopyAll = ");
		os.print(iCopyAll.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iBonusAll = ");
		iBonusAll.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iCopyLeft = ");
		os.print(iCopyLeft.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iBonusLeft = ");
		iBonusLeft.print(os, indent + 2);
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
