/*
 * Carries a list of MdseDeputize records encoded as an ASN.1 SEQUENCE OF. Encoding walks the
 * Vector in order and hands each element to its own encode. Decoding keeps creating fresh
 * MdseDeputize objects until the decoder reports the end of the sequence, and appends each one.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Vector;

public class MdseDeputizeList extends Vector implements ASN1Type
{
	public MdseDeputizeList()
	{
	}


	public MdseDeputizeList(MdseDeputizeList arg)
	{
		java.util.Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement((MdseDeputize) e.nextElement());
		}
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();

		java.util.Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			((MdseDeputize) e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();

		// An empty encoded sequence ends the loop at once and leaves the list unchanged.
		while (!dec.endOf(seq_of_nr)) {
			MdseDeputize tmp = new MdseDeputize();
			tmp.decode(dec);
			addElement(tmp);
		}
	}


	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		java.util.Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			// A comma goes before every element but the first, and a newline after the last. Two
			// elements at indent 0 print as the header line, then two lines indented by two spaces
			// with the first ending in a comma, then a closing brace.
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			((MdseDeputize) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii<indent; ii++){os.print(' ');}
		os.print('}');
	}


	public void print(PrintStream os)
	{
		this.print(os, 0);
	}


	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
