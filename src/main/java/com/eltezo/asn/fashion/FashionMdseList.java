/*
 * Stores FashionMdse elements in a Vector and carries them as an ASN.1 SEQUENCE OF. encode writes
 * each element in list order, and decode reads elements until the decoder reports the end of the
 * sequence.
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

public class FashionMdseList
	extends Vector
	implements ASN1Type
{
	public FashionMdseList()
	{
	}

	/**
	 * Shallow copy: the new list holds the same FashionMdse objects as arg. An element of another
	 * type throws ClassCastException.
	 */
	public FashionMdseList(FashionMdseList arg)
	{
		Enumeration e;
		e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((FashionMdse)(e.nextElement()));
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_of_nr;
		Enumeration e;

		seq_of_nr = enc.encodeSequenceOf();

		e = elements();
		while (e.hasMoreElements()) {
			((FashionMdse)(e.nextElement())).encode(enc);
		}

		enc.endOf(seq_of_nr);
	}

	/**
	 * New elements are appended after any already held. endOf returns true once the SEQUENCE OF is
	 * used up, which ends the loop.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_of_nr;

		seq_of_nr = dec.decodeSequenceOf();

		while(!dec.endOf(seq_of_nr)) {
			FashionMdse tmp;
			tmp = new FashionMdse();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * Puts a comma and line break between elements and a line break after the last one. With no
	 * elements, only the opening line and closing brace are printed.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		Enumeration e;
		boolean notFirst = false;

		os.println("{ -- SEQUENCE OF --");

		e = elements();
		while (e.hasMoreElements()) {
			if (notFirst) {
				os.println(',');
			}
			notFirst = true;
			for (ii = 0 ; ii < indent + 2 ; ii++) {
				os.print(' ');
			}
			((FashionMdse)(e.nextElement())).print(os, indent+2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}

		for (ii = 0 ; ii < indent ; ii++) {
			os.print(' ');
		}

		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos;
		PrintStream ps;

		baos = new ByteArrayOutputStream();
		ps = new PrintStream(baos);

		print(ps);
		ps.close();

		return baos.toString();
	}
}
