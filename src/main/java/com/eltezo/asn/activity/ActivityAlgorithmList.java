/*
 * Holds a SEQUENCE OF algorithm records in a raw Vector. Elements are encoded in index order, and
 * decoding appends records until the sequence ends. Every pass casts each element to
 * ActivityAlgorithm, so anything else added through the Vector API makes encode, print and the
 * copy constructor fail with ClassCastException.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ActivityAlgorithmList extends Vector implements ASN1Type {

	public ActivityAlgorithmList() {
	}

	/**
	 * Copies the list but not the records: afterwards both lists hold the same ActivityAlgorithm
	 * objects.
	 */
	public ActivityAlgorithmList(ActivityAlgorithmList elem) {
		for (Enumeration e = elem.elements(); e.hasMoreElements(); ) {
			this.addElement((ActivityAlgorithm)e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int _seq_of_nr = enc.encodeSequenceOf();

		for (Enumeration _e = elements(); _e.hasMoreElements(); ) {
			((ActivityAlgorithm)_e.nextElement()).encode(enc);
		}
		enc.endOf(_seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int _seq_of_nr = dec.decodeSequenceOf();

		// endOf returns false while elements of the SEQUENCE OF remain. Decoded records are
		// appended after any existing contents, which are not cleared first.
		while (!dec.endOf(_seq_of_nr)) {
			ActivityAlgorithm tmp;
			tmp = new ActivityAlgorithm();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	public void print(PrintStream p, int indent) {
		int i;
		boolean first = true;
		p.println("{ -- SEQUENCE OF --");
		for (Enumeration _e = elements(); _e.hasMoreElements(); ) {
			if (!first) { p.println(','); }
			first = false;
			for (i=0; i<indent+2; i++) { p.print(' '); }
			((ActivityAlgorithm)_e.nextElement()).print(p, indent+2);
			// Only the last element gets a plain newline; each earlier one gets its comma from the
			// next pass. An empty list prints just the two brace lines.
			if (!_e.hasMoreElements()) {
				p.println();
			}
		}
		for (i=0; i<indent; i++) { p.print(' '); }
		p.print('}');
	}

	public void print(PrintStream p) {
		print(p, 0);
	}

	public String toString() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(os);
		print(p);
		p.close();
		return os.toString();
	}

}
