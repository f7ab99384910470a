/*
 * Holds a raw Vector of NotificationHdr entries and sends them as an ASN.1 SEQUENCE OF, one
 * element per header in vector order. Each element is cast to NotificationHdr when it is copied,
 * encoded or printed, so any other object in the vector throws ClassCastException at that point.
 * An empty list encodes as an empty sequence and prints as an empty block.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class NotificationHdrList extends Vector implements ASN1Type
{
	public NotificationHdrList()
	{}
	
	public NotificationHdrList(NotificationHdrList arg)
	{
		// Adds the same header objects as the source, so the two lists share their elements.
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement((NotificationHdr)e.nextElement());
		}
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((NotificationHdr)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf is asked before each element and reports whether the sequence is used up, so an
		// empty sequence adds nothing; decoded headers are appended after any already in the
		// vector.
		while (!dec.endOf(seq_of_nr))
		{
			NotificationHdr tmp = new NotificationHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}
	
	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			// Commas go only between elements: nonePrinted suppresses one before the first
			// element, and the last element gets a plain newline.
			if (!nonePrinted)
			{
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii<indent+2; ii++) os.print(' ');
			((NotificationHdr)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements())
			{
				os.println();
			}
		}
		for (int ii = 0; ii<indent; ii++) os.print(' ');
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
