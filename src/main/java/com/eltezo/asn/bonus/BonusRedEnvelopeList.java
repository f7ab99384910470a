/*
 * Keeps BonusRedEnvelope items in a Vector and converts them to and from an ASN.1 SEQUENCE OF, one
 * element after another in list order.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BonusRedEnvelopeList extends Vector implements ASN1Type
{
	public BonusRedEnvelopeList()
	{
	}

	/**
	 * The new list holds the same element objects as arg, not copies; an element that is not a
	 * BonusRedEnvelope makes the cast throw ClassCastException.
	 */
	public BonusRedEnvelopeList(BonusRedEnvelopeList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			this.addElement((BonusRedEnvelope) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = this.elements();
		while (e.hasMoreElements())
		{
			((BonusRedEnvelope) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	/**
	 * Elements are appended after any already held, one per pass until endOf reports the end of
	 * the SEQUENCE OF; an empty sequence adds nothing.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			BonusRedEnvelope tmp = new BonusRedEnvelope();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * Elements are separated by a comma and newline and the last one by a newline, so an empty
	 * list prints the header line and then '}' alone.
	 */
	public void print(PrintStream os,int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = this.elements();
		while (e.hasMoreElements())
		{
			if (!nonePrinted)
			{
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			((BonusRedEnvelope) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
			{
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++)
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
