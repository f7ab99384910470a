/*
 * Keeps ForumTopic values in a Vector and converts it to and from an ASN.1 SEQUENCE OF. encode
 * emits the elements in vector order, decode builds a new ForumTopic for every element until the
 * decoder signals the end and appends it, and print lists them between braces separated by commas.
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
 * The Vector is untyped; encode, print and the copy constructor cast each element to ForumTopic,
 * so other element types fail with ClassCastException.
 */
public class ForumTopicList extends Vector implements ASN1Type
{
public ForumTopicList()
	{
	}

/**
 * The new list references the same ForumTopic objects as arg rather than copies of them.
 */
public ForumTopicList(ForumTopicList arg)
	{
	for (Enumeration e=arg.elements(); e.hasMoreElements(); )
		addElement((ForumTopic)e.nextElement());
	}

public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_of_nr = enc.encodeSequenceOf();
	for (Enumeration e=elements(); e.hasMoreElements(); )
		{
		ForumTopic tmp = (ForumTopic)e.nextElement();
		tmp.encode(enc);
		}
	enc.endOf(seq_of_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_of_nr = dec.decodeSequenceOf();
	// endOf is the loop condition; nothing is removed first, so decoding into a non-empty list
	// keeps the old elements ahead of the new ones.
	while (!dec.endOf(seq_of_nr))
		{
		ForumTopic tmp = new ForumTopic();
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
		// A comma and line break separate elements; after the last element a plain newline is
		// printed so the closing brace starts on its own line.
		if (!nonePrinted) os.println(',');
		nonePrinted = false;
		for (int ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		((ForumTopic)e.nextElement()).print(os,indent+2);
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
