/*
 * Stores MdseSpecValues entries in a raw Vector and maps them to an ASN.1 SEQUENCE OF, delegating
 * every element to its own encode, decode and print. Elements go out and come back in list order.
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

/**			MdseSpecValuesList.java				   	 	*/

public class MdseSpecValuesList extends Vector implements ASN1Type {

	public MdseSpecValuesList() {
	}

	/**
	 * Only the references are copied, so edits to an element show through both lists.
	 */
	public MdseSpecValuesList(MdseSpecValuesList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((MdseSpecValues) e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); )
			((MdseSpecValues) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();
		// Loops until the decoder reports the end of this sequence, so the element count comes
		// from the input; entries are added after any already present.
		while (!dec.endOf(seq_of_nr)) {
			MdseSpecValues tmp = new MdseSpecValues();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * Each element is indented by indent + 2 and printed at that depth, so a nested iSpec line
	 * inside it gets indent + 4. Empty at indent 4 gives the header line and then four spaces and
	 * "}".
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0 ; ii < indent + 2 ; ii++)
				os.print(' ');
			((MdseSpecValues) e.nextElement()).print(os, indent + 2);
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
