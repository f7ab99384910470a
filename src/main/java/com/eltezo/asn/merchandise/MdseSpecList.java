/*
 * Keeps an ordered list of MdseSpec values and writes or reads it as an ASN.1 SEQUENCE OF, handing
 * each element to its own encode, decode or print. The number from encodeSequenceOf or
 * decodeSequenceOf marks that sequence and is passed back to endOf to close it.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**			MdseSpecList.java				   	 	*/

public class MdseSpecList extends Vector implements ASN1Type {

	public MdseSpecList() {
	}

	/**
	 * Shares the element objects with arg rather than copying them.
	 */
	public MdseSpecList(MdseSpecList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((MdseSpec) e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); )
			((MdseSpec) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// Each pass builds a fresh MdseSpec and appends it, so a list that is decoded into twice
		// keeps both sets.
		while (!dec.endOf(seq_of_nr)) {
			MdseSpec tmp = new MdseSpec();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			// nonePrinted puts a comma line before every element but the first, and the newline
			// comes only after the last.
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0 ; ii < indent + 2 ; ii++)
				os.print(' ');
			((MdseSpec) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii = 0 ; ii < indent ; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
