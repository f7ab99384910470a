/*
 * Models an ASN.1 SEQUENCE OF HyperTextCatalogueHdr on top of a raw Vector. encode writes each
 * element in Vector order, and decode reads elements until the decoder reports the end of the
 * sequence. Elements are cast to HyperTextCatalogueHdr when read, so storing any other type makes
 * encode, print and the copy constructor throw ClassCastException.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class HyperTextCatalogueHdrList extends Vector implements ASN1Type {
	public HyperTextCatalogueHdrList() { }

	/**
	 * Makes a shallow copy: the new list holds the same HyperTextCatalogueHdr objects as the
	 * source, so a change to an element through one list shows in the other.
	 */
	public HyperTextCatalogueHdrList(HyperTextCatalogueHdrList obj) {
		for(Enumeration e = obj.elements() ; e.hasMoreElements() ;)
			addElement((HyperTextCatalogueHdr)(HyperTextCatalogueHdr)e.nextElement());
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for(Enumeration e = elements() ; e.hasMoreElements() ;)
			((HyperTextCatalogueHdr)(HyperTextCatalogueHdr)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int		seq_of_nr = dec.decodeSequenceOf();
		// An empty sequence ends the loop at once. Decoded elements are appended after any already
		// in the list rather than replacing them.
		while(!dec.endOf(seq_of_nr)) {
			HyperTextCatalogueHdr tmp = new HyperTextCatalogueHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
	    // Puts a comma and line break between elements, and a plain line break only after the last
	    // one.
	    boolean nonePrinted = true;
	    os.println("{ -- SEQUENCE OF --");
	    for(Enumeration e = elements(); e.hasMoreElements();) {
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			((HyperTextCatalogueHdr)(HyperTextCatalogueHdr)e.nextElement()).print(os, indent+2);
			if(!e.hasMoreElements()) os.println();
		}
	    for(int ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}
	
	public void print(PrintStream os) { print(os, 0); }

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos); print(ps);
		ps.close();
		return baos.toString();
	}
};
