/*
 * Holds BonusLogHdr items in a raw Vector and maps it to an ASN.1 SEQUENCE OF: encode writes each
 * element in Vector order, decode appends freshly decoded headers until the sequence ends, and
 * print lists them inside braces.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class BonusLogHdrList extends java.util.Vector
	implements ASN1Type
{
  
	public BonusLogHdrList()
	{
	}
  
	/**
	 * Adds the same BonusLogHdr objects that base holds, so both lists share their elements; any
	 * element that is not a BonusLogHdr throws ClassCastException.
	 */
	public BonusLogHdrList(BonusLogHdrList base)
	{
		java.util.Enumeration e = base.elements();
		while (e.hasMoreElements())
			addElement((BonusLogHdr)e.nextElement());
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		java.util.Enumeration e = elements();
		while (e.hasMoreElements())
			((BonusLogHdr)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}
  
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf doubles as the loop test, so no separate close call follows the loop; decoded
		// items are appended after any already in the list.
		while (!dec.endOf(seq_of_nr))
		{
			BonusLogHdr tmp = new BonusLogHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}
  
	public void print(java.io.PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements();
		while (e.hasMoreElements())
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((BonusLogHdr)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}
  
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
  
	public String toString()
	{
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
		java.io.PrintStream printer = new java.io.PrintStream(buffer);
		print(printer);
		printer.close();
		return buffer.toString();
	}
}
