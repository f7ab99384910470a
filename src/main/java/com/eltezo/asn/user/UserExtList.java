/*
 * Keeps UserExt elements in a Vector and encodes them as an ASN.1 SEQUENCE OF in insertion order.
 * decode appends one newly decoded UserExt for each element until endOf reports the end of the
 * sequence, adding to whatever the list already holds. print writes each element as an indented
 * block, with commas between the blocks.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class UserExtList extends java.util.Vector implements ASN1Type
{

	public UserExtList ()
	{
		super();
	}

	public UserExtList (UserExtList arg)
	{
		// The copy is shallow: the new list holds the same UserExt objects as arg, so a change
		// made to an element through one list shows in the other.
		this();

		java.util.Enumeration e;

		e= arg.elements();
		while (e.hasMoreElements())
		{
			// Each element is cast to UserExt, so an element of another type throws
			// ClassCastException here, in encode and in print.
			addElement((UserExt)e.nextElement());
		}
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr= enc.encodeSequenceOf();
		java.util.Enumeration e;
		e= elements();
		while (e.hasMoreElements())
		{
			((UserExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr= dec.decodeSequenceOf();
		// endOf doubles as the loop test here and returns true once the SEQUENCE OF is used up.
		while (!dec.endOf(seq_of_nr))
		{
			UserExt tmp;
			tmp= new UserExt();
			(tmp).decode(dec);
					addElement(tmp);
		}
	}

	public void print (java.io.PrintStream os, int indent)
	{
		boolean nonePrinted = true;

		os.println("{ -- SEQUENCE OF --");
		{
			java.util.Enumeration e;
			e= elements();
			while (e.hasMoreElements())
			{
				if (!nonePrinted)
				{
					os.println(',');
				}
				nonePrinted= false;
				for(int ii= 0; ii< indent + 2; ii++)
				{
					os.print(' ');
				}
				((UserExt)e.nextElement()).print(os, indent + 2);
				// A newline follows only the last element; an empty list prints just the opening
				// line and the closing brace.
				if (!e.hasMoreElements())
				{
					os.println();
				}
			}
		}
		for(int ii= 0; ii< indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
	}

	public void print (java.io.PrintStream os)
	{
		print(os, 0);
	} // print

	public String toString()
	{
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;
		baos= new java.io.ByteArrayOutputStream();
		ps= new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	} /* toString() */

} // UserExtList
