/*
 * Keeps ForumTopicExt values in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes the
 * elements in vector order; decode reads new elements until the decoder reports the end of the
 * SEQUENCE OF and appends each one. print lists the elements comma-separated between braces.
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

/**
 * This is a raw Vector, but encode, print and the copy constructor cast each element to
 * ForumTopicExt, so storing anything else leads to a ClassCastException.
 */
public class ForumTopicExtList extends Vector implements ASN1Type
{
public ForumTopicExtList()
	{
	}

/**
 * Adds the same element references rather than copies, so both lists share their ForumTopicExt
 * objects.
 */
public ForumTopicExtList(ForumTopicExtList arg)
	{
	for (Enumeration e=arg.elements(); e.hasMoreElements(); )
		addElement((ForumTopicExt)e.nextElement());
	}

public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_of_nr = enc.encodeSequenceOf();
	for (Enumeration e=elements(); e.hasMoreElements(); )
		{
		ForumTopicExt tmp = (ForumTopicExt)e.nextElement();
		tmp.encode(enc);
		}
	enc.endOf(seq_of_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_of_nr = dec.decodeSequenceOf();
	// endOf serves as the loop test; the vector is not cleared beforehand, so decoded elements
	// land after any it already held.
	while (!dec.endOf(seq_of_nr))
		{
		ForumTopicExt tmp = new ForumTopicExt();
		tmp.decode(dec);
		addElement(tmp);
		}
	}

public void print(PrintStream os,
	int indent)
	{
	boolean nonePrinted = true;
	os.println("{ -- SEQUENCE OF --");
	for (Enumeration e=elements(); e.hasMoreElements(); )
		{
		// A comma and line break come before every element except the first, and a newline follows
		// the last; with two elements the output is the header, the first element with a comma,
		// then the second, then "}".
		if (!nonePrinted) os.println(',');
		nonePrinted = false;
		for (int ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		((ForumTopicExt)e.nextElement()).print(os,indent+2);
		if (!e.hasMoreElements()) os.println();
		}
	for (int ii=0 ; ii<indent ; ii++) os.print(' ');
	os.print('}');
	}

public void print(PrintStream os)
	{
	print(os,0);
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
