/*
 * A Vector of MdseAuthorize elements that encodes as an ASN.1 SEQUENCE OF, one element after
 * another in list order. decode reads elements until the decoder reports the end of the sequence
 * and appends each one to the list.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseAuthorizeList extends Vector implements ASN1Type {
	/**
	 * Empty constructor
	 */
	public MdseAuthorizeList() {
	}

	/**
	 * Copy constructor
	 *
	 * @param arg The instance to copy from.
	 */
	public MdseAuthorizeList(MdseAuthorizeList arg) {
		// Elements are added by reference, so both lists hold the same MdseAuthorize objects. Any
		// element in arg that is not a MdseAuthorize throws ClassCastException.
		for (Enumeration e = arg.elements() ; e.hasMoreElements() ;)
			addElement((MdseAuthorize) (e.nextElement()));
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqOfNr = enc.encodeSequenceOf();
		for (Enumeration e = this.elements() ; e.hasMoreElements() ;)
			((MdseAuthorize) (e.nextElement())).encode(enc);
		enc.endOf(seqOfNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqOfNr = dec.decodeSequenceOf();
		// Decoded elements are appended to whatever the list already holds; an empty SEQUENCE OF
		// adds nothing.
		while (!dec.endOf(seqOfNr)) {
			MdseAuthorize tmp = new MdseAuthorize();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = this.elements() ; e.hasMoreElements() ; ) {
			// A comma goes before every element but the first, and a newline follows the last. An
			// empty list prints only the header line and the brace.
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			((MdseAuthorize) (e.nextElement())).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
