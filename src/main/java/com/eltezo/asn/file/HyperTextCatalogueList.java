/*
 * Models an ASN.1 SEQUENCE OF HyperTextCatalogue on top of a raw Vector, encoding elements in
 * Vector order and decoding until the decoder reports the end of the sequence. Each element is
 * cast to HyperTextCatalogue on use, so storing another type leads to ClassCastException.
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

public class HyperTextCatalogueList extends Vector implements ASN1Type {
	public HyperTextCatalogueList() { }

	/**
	 * Copies only references, so both lists share the same HyperTextCatalogue objects.
	 */
	public HyperTextCatalogueList(HyperTextCatalogueList obj) {
		for(Enumeration e = obj.elements() ; e.hasMoreElements() ;)
			addElement((HyperTextCatalogue)(HyperTextCatalogue)e.nextElement());
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for(Enumeration e = elements() ; e.hasMoreElements() ;)
			((HyperTextCatalogue)(HyperTextCatalogue)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int		seq_of_nr = dec.decodeSequenceOf();
		// Appends to whatever the list already holds; an empty sequence adds nothing.
		while(!dec.endOf(seq_of_nr)) {
			HyperTextCatalogue tmp = new HyperTextCatalogue();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * With two elements the output is the header line, indent+2 spaces, the first element, ",", a
	 * line break, indent+2 spaces, the second element, a line break, then indent spaces and "}".
	 * An empty list prints only the header line and the closing brace.
	 */
	public void print(PrintStream os, int indent) {
	    boolean nonePrinted = true;
	    os.println("{ -- SEQUENCE OF --");
	    for(Enumeration e = elements(); e.hasMoreElements();) {
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			((HyperTextCatalogue)(HyperTextCatalogue)e.nextElement()).print(os, indent+2);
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
