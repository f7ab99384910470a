/*
 * Keeps BonusLevelExt elements in a Vector and converts them to and from an ASN.1 SEQUENCE OF,
 * encoding one element after another in list order. decode keeps reading elements until the
 * decoder reports the end of the sequence. print writes the elements comma-separated inside
 * braces, and toString returns that text.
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

public		class BonusLevelExtList extends Vector implements ASN1Type
{	/// Construction
	public		BonusLevelExtList()
		{}
	/**
	 * The copy holds the same element objects as pFrom, not copies, so a change made through one
	 * list shows in the other; an element of any other type throws ClassCastException.
	 */
	public		BonusLevelExtList(final BonusLevelExtList pFrom)
		{	final Enumeration e = pFrom.elements();
			while (e.hasMoreElements())
			{	addElement((BonusLevelExt) e.nextElement());
			}
		}
	public 		void	encode(ASN1Encoder enc) throws ASN1Exception
		{	int	seq_of_nr = enc.encodeSequenceOf();
			final Enumeration e = elements();
			while (e.hasMoreElements())
			{	((BonusLevelExt) e.nextElement()).encode(enc);
			}
			enc.endOf(seq_of_nr);
		}
	public 		void	decode(ASN1Decoder dec) throws ASN1Exception
		{	int	seq_of_nr = dec.decodeSequenceOf();
			// Decoded elements are appended after any already held; an empty encoded sequence adds
			// nothing.
			while (!dec.endOf(seq_of_nr))
			{	final BonusLevelExt tmp = new BonusLevelExt();
				tmp.decode(dec);
				addElement(tmp);
			}
		}
	public		void	print(final PrintStream os, int indent)
		{	boolean	nonePrinted = true;
			os.println("{ -- SEQUENCE OF --");
			final Enumeration e = elements();
			while (e.hasMoreElements())
			{	if (!nonePrinted)
				{	os.println(',');
				}
				nonePrinted = false;
				for (int ii=0; ii<indent+2; ii++)	os.print(' ');
				((BonusLevelExt) e.nextElement()).print(os, indent+2);
				if (!e.hasMoreElements())
				{	os.println();
				}
			}
			for (int ii=0; ii<indent; ii++)	os.print(' ');
			os.print('}');
		}
	public		void	print(final PrintStream os)
		{	print(os, 0);
		}
	public		String 	toString()
		{	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final PrintStream ps = new PrintStream(baos);
			print(ps);
			ps.close();
			return baos.toString();
		}
}
