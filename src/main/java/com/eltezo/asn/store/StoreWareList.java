package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * a list of StoreWare elements
 */
public class StoreWareList extends Vector implements ASN1Type {
	
	/** default constructor */
	public StoreWareList() {
		return;
	}

	/** initializing constructor; the elements are shared, not copied */
	public StoreWareList(StoreWareList arg) {
		Enumeration es;
		for (es = arg.elements(); es.hasMoreElements();) {
			// Every element must be a StoreWare; any other object makes this cast throw
			// ClassCastException.
			this.addElement((StoreWare) es.nextElement());
		}
	}

	/**
	 * encode function for the type StoreWareList
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		StoreWare tmp;
		int seq_of_nr;
		Enumeration es;
		// Elements are written in Vector order with no tag of their own; an empty list writes no
		// elements.
		seq_of_nr = enc.encodeSequenceOf();
		for (es = this.elements(); es.hasMoreElements();) {
			tmp = (StoreWare) es.nextElement();
			tmp.encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	/**
	 * decode function for the type StoreWareList
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		ASN1Type tmp;
		int seq_of_nr;
		seq_of_nr = dec.decodeSequenceOf();
		// endOf doubles as the loop test, so no separate endOf follows. Decoded elements are
		// appended after any already in the list.
		while (!dec.endOf(seq_of_nr)) {
			tmp = new StoreWare();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/*
	 * A ',' separator is printed before every element but the first.
	 */
	public void print(PrintStream ps, int n) {
		int ii;
		boolean lastone = true;
		ps.println("{ -- SEQUENCE OF --");
		for (Enumeration en = this.elements(); en.hasMoreElements();) {
			if (!lastone) {
				ps.println(',');
			}
			lastone = false;
			for (ii = 0; ii < n + 2; ii++)
				ps.print(' ');
			((StoreWare) en.nextElement()).print(ps, n + 2);
			// The newline after the last element puts the closing brace on its own line. An empty
			// list prints only the header line, then n spaces and '}'.
			if (!en.hasMoreElements()) {
				ps.println();
			}
		}
		for (ii = 0; ii < n; ii++)
			ps.print(' ');
		ps.print('}');
	}

	/**
	 * print this StoreWareList to the given printstream
	 */
	public void print(PrintStream ps) {
		this.print(ps, 0);
	}

	/**
	 * return this StoreWareList as String.
	 */
	public String toString() {
		// Redirect the output
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);

		this.print(ps);

		ps.close();
		return baos.toString();
	}

}
