package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Paired 32 bit integers
 */
public class XInt32Pair implements ASN1Type {
	/**
	 * Both fields are required and travel in this order, iValue before iXValue. Encode and decode
	 * must keep the same order.
	 */
	public BigInteger iValue;
	public BigInteger iXValue;

	/**
	 * Create default instance
	 */
	public XInt32Pair() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XInt32Pair(final XInt32Pair toCopy) {
		// Sharing the references is enough because BigInteger is immutable.
		iValue = toCopy.iValue;
		iXValue = toCopy.iXValue;
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iValue);
		enc.encodeInteger(iXValue);
		enc.endOf(seq_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iValue = dec.decodeInteger();
		iXValue = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		int ii;

		// Fields are indented two spaces past the closing brace. The brace gets no newline, so an
		// enclosing list can follow it with a comma.
		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iValue = ");
		// A null field throws NullPointerException here.
		os.print(iValue.toString());
		os.println(',');
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iXValue = ");
		os.print(iXValue.toString());
		os.println();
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
