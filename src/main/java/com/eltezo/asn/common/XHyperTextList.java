package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * List of hypertext references
 */
public class XHyperTextList extends Vector implements ASN1Type {
	/**
	 * Create default instance
	 */
	public XHyperTextList() {}

	/**
	 * Create copy of instance (elements are shared, not copied)
	 * @param toCopy Source value to copy from
	 */
	public XHyperTextList(final XHyperTextList toCopy) {
		// Elements are cast to XInt64, so only XInt64 objects may be stored. Anything else throws
		// ClassCastException here, in encode and in print.
		Enumeration e = toCopy.elements();
		while(e.hasMoreElements())
			addElement((XInt64)e.nextElement());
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
			((XInt64)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns true once the SEQUENCE OF ends, so an empty list adds nothing. Decoded
		// elements are appended to existing contents, so start from an empty list.
		while(!dec.endOf(seq_of_nr)) {
			XInt64 tmp = new XInt64();
			tmp.decode(dec);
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
		// A comma follows every element but the last, and a newline follows the last. An empty
		// list prints the header line, then the closing brace at the given indent.
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((XInt64)e.nextElement()).print(os, indent + 2);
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
