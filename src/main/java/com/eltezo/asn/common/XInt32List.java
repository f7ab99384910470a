package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

/**
 * List of 32 bit values
 */
public class XInt32List extends Vector implements ASN1Type {
	/**
	 * Create default instance
	 */
	public XInt32List() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XInt32List(final XInt32List toCopy) {
		// The BigInteger elements are shared, which is enough because they are immutable. Any
		// element that is not a BigInteger throws ClassCastException.
		Enumeration e = toCopy.elements();
		while(e.hasMoreElements())
			addElement((BigInteger)e.nextElement());
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while(e.hasMoreElements())
			enc.encodeInteger((BigInteger)e.nextElement());
		enc.endOf(seq_of_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		// endOf returns true at the end of the SEQUENCE OF, so an empty encoding adds nothing.
		// Decoded values are appended after existing elements.
		int seq_of_nr = dec.decodeSequenceOf();
		while(!dec.endOf(seq_of_nr)) {
			BigInteger tmp = dec.decodeInteger();
			addElement(tmp);
		}
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		int ii;
		boolean nonePrinted = true;
		// Elements print as bare decimals, with a comma between them and a newline after the last.
		// Values 5 and 7 at indent 0 print the header, "  5,", "  7" and "}".
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			// A null element throws NullPointerException here.
			os.print(((BigInteger)e.nextElement()).toString());
			if(!e.hasMoreElements()) os.println();
		}
		for(ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 *
	 * @param os The PrintStream to write to
	 */
	public void print(final PrintStream os) { print(os, 0); }

	/**
	 * Convert instance value to String.
	 * The value will be written in ASN text form.
	 *
	 * @return A String representing the instance value.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
