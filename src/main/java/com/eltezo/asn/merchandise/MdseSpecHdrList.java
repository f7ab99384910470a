/*
 * Holds an ordered list of MdseSpecHdr values and carries it through the ASN.1 library as a
 * SEQUENCE OF, each element encoding, decoding and printing itself in list order. The Vector is
 * raw, so every method casts to MdseSpecHdr and throws ClassCastException on any other element.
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

/**			MdseSpecHdrList.java				   	 	*/

public class MdseSpecHdrList extends Vector implements ASN1Type {

	public MdseSpecHdrList() {
	}

	/**
	 * Adds the same element objects, not copies, so both lists share each MdseSpecHdr.
	 */
	public MdseSpecHdrList(MdseSpecHdrList arg) {
		for (Enumeration e = arg.elements(); e.hasMoreElements(); )
			addElement((MdseSpecHdr) e.nextElement());
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); )
			((MdseSpecHdr) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		// Decoded elements are appended after any already held; if the sequence is empty, endOf is
		// true at once and nothing is added.
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			MdseSpecHdr tmp = new MdseSpecHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * With two elements at indent 0 this prints the header line, two spaces and the first element,
	 * a comma and newline, two spaces and the second element, a newline, then "}". An empty list
	 * prints only the header line and "}".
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
			((MdseSpecHdr) e.nextElement()).print(os, indent + 2);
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
