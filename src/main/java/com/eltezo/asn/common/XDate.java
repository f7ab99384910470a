package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Date value recorded as High and Low values
 */
public class XDate implements ASN1Type {
	/**
	 * Both values are required. Encode and decode handle them in the same order, high before low,
	 * and changing either order breaks the encoding.
	 */
	public BigInteger iHValue;
	public BigInteger iLValue;

	/**
	 * Create default instance
	 */
	public XDate() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XDate(final XDate toCopy) {
		// Sharing the references is enough because BigInteger is immutable.
		iHValue = toCopy.iHValue;
		iLValue = toCopy.iLValue;
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iHValue);
		enc.encodeInteger(iLValue);
		enc.endOf(seq_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iHValue = dec.decodeInteger();
		iLValue = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		int ii;

		// The opening line gets no indent because the caller has already placed the cursor. The
		// closing brace gets no newline, so an enclosing list can append a comma.
		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iHValue = ");
		os.print(iHValue.toString());
		os.println(',');
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iLValue = ");
		os.print(iLValue.toString());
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
