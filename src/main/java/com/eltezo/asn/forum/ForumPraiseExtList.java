/*
 * Keeps ForumPraiseExt values in a Vector and maps them to an ASN.1 SEQUENCE OF, passing each
 * element's encoding and decoding to ForumPraiseExt in list order; print and toString render the
 * list as indented text.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ForumPraiseExtList extends Vector implements ASN1Type
{
	public ForumPraiseExtList()
	{
	}

	/**
	 * Shallow copy: the new list holds the same ForumPraiseExt objects as arg, in the same order.
	 */
	public ForumPraiseExtList(ForumPraiseExtList arg)
	{
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
		{
			addElement((ForumPraiseExt)(e.nextElement()));
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); )
		{
			((ForumPraiseExt)(e.nextElement())).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			ForumPraiseExt tmp = new ForumPraiseExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * With indent 0 and two elements, the output is the header line, each element indented two
	 * spaces with a comma after the first, and a closing brace with no trailing newline; an empty
	 * list prints only the header line and the brace.
	 */
	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); )
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((ForumPraiseExt)(e.nextElement())).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii = 0; ii < indent; ii++)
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
