/*
 * Keeps an ordered list of FashionRule objects in a Vector and converts it to and from an ASN.1
 * SEQUENCE OF, with each element encoded and decoded through its own methods. Decoding appends to
 * whatever the list already holds. print separates the elements with commas.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public
class FashionRuleList extends Vector
implements ASN1Type
{


	public FashionRuleList()
	{
		super();

	}



	public FashionRuleList(FashionRuleList arg)
	{
		super();
		Enumeration e = arg.elements();

		// Only the references are copied, so both lists share the same FashionRule objects.
		while (e.hasMoreElements())
			addElement((FashionRule) (FashionRule)e.nextElement() );

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e;

		for (e = elements(); e.hasMoreElements();)
		{
			// Each element must be a FashionRule, or this cast throws ClassCastException.
			FashionRule
			tmp = (FashionRule) e.nextElement();
			tmp.encode(enc);
		}

		enc.endOf(seq_of_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		FashionRule tmp;

		// endOf serves as the loop test, so no separate endOf call follows the loop as it does in
		// the SEQUENCE types.
		while (!dec.endOf(seq_of_nr))
		{
			tmp = new FashionRule();
			tmp.decode(dec);
			addElement(tmp);
		}
	}


	public void print(PrintStream os, int indent)
	{
		int ii;
		Enumeration e;
		boolean nonePrinted = true;

		os.println("{ -- SEQUENCE OF --");

		for (e = elements(); e.hasMoreElements();)
		{
			if (!nonePrinted)
				os.println(',');

			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			FashionRule
			tmp = (FashionRule) e.nextElement();
			tmp.print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}

		for (ii = 0; ii < indent; ii++)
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
