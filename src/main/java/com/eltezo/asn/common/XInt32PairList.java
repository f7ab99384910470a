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
 * List of 32 bit value pairs
 */
public class XInt32PairList extends Vector implements ASN1Type {
	/**
	 * Create default instance
	 */
	public XInt32PairList() {}

	/**
	 * Create copy of instance (elements are shared, not copied)
	 * @param toCopy Source value to copy from
	 */
	public XInt32PairList(final XInt32PairList toCopy) {
		// Elements must be XInt32Pair or the cast throws ClassCastException. The pairs themselves
		// are shared, not copied.
		Enumeration e = toCopy.elements();
		while(e.hasMoreElements())
			addElement((XInt32Pair)e.nextElement());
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
			((XInt32Pair)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns true once the SEQUENCE OF is exhausted, so an empty list adds nothing. New
		// pairs are appended, so decode into an empty list.
		while(!dec.endOf(seq_of_nr)) {
			XInt32Pair tmp = new XInt32Pair();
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
		// Each pair prints at indent + 2, so its fields land at indent + 4. Commas separate pairs,
		// and a newline follows only the last.
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			if(!nonePrinted) os.println(',');
			nonePrinted = false;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((XInt32Pair)e.nextElement()).print(os, indent + 2);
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
