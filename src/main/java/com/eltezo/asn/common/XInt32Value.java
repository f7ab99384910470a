package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Single 32 bit integer
 */
public class XInt32Value implements ASN1Type {
	/**
	 * The single INTEGER is wrapped in a SEQUENCE, so its encoding differs from a bare INTEGER
	 * with the same value.
	 */
	public BigInteger iValue;

	/**
	 * Create default instance
	 */
	public XInt32Value() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XInt32Value(final XInt32Value toCopy) {
		// Sharing the reference is enough because BigInteger is immutable.
		iValue = toCopy.iValue;
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iValue);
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
		dec.endOf(seq_nr);
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iValue = ");
		// iValue must be non-null or this throws NullPointerException.
		os.print(iValue.toString());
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
		// PrintStream and ByteArrayOutputStream.toString both use the platform default charset, so
		// the text written and the text read back match.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
