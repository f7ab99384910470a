/*
 * Stores AddressExt records in a Vector and maps them to an ASN.1 SEQUENCE OF, encoding elements
 * in Vector order and appending decoded ones in wire order. Every element is cast to AddressExt,
 * so adding any other type makes encode, print or the copy constructor throw ClassCastException.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * TDeliveryAddressExtList    -- SEQUENCE OF --
 *
 * typedef XSet<XDeliveryAddressExt>	XDeliveryAddressExtList;
 *
 */

public class AddressExtList extends Vector
	implements ASN1Type
{

	public AddressExtList()
	{
	}

	/**
	 * Copies element references only, so the new list shares its AddressExt objects with arg.
	 */
	public AddressExtList(AddressExtList arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((AddressExt)e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AddressExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns false while elements remain; decoded elements are appended after any
		// already in the list, which is not cleared first.
		while (!dec.endOf(seq_of_nr)) {
			AddressExt tmp = new AddressExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
        	// Commas go between elements and a newline follows the last one; an empty list prints
        	// just the opening line and the closing brace.
        	boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii=0; ii < indent+2; ++ii) os.print(' ');
			((AddressExt)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
		for (int ii=0; ii < indent; ++ii) os.print(' ');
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
