package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Database Row limit definition
 */
public class XDBRowLimit implements ASN1Type {
	/**
	 * Maximum rows to be returned
	 */
	public BigInteger iMaxRows;
	/**
	 * First row position (offset, optional)
	 */
	public BigInteger piOffset = null;

	/**
	 * Create default instance
	 */
	public XDBRowLimit() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XDBRowLimit(final XDBRowLimit toCopy) {
		// The copy shares the BigInteger references, which is enough because BigInteger is
		// immutable. A null offset stays null.
		iMaxRows = toCopy.iMaxRows;
		if(toCopy.piOffset != null) {
			piOffset = toCopy.piOffset;
		}
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iMaxRows);
		if(piOffset != null) {
			// The implicit tag (2, 0) replaces the INTEGER tag, so the decoder can tell the
			// optional offset apart. Decode must use the same tag.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piOffset);
		}
		enc.endOf(seq_nr);
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iMaxRows = dec.decodeInteger();
		// nextIsOptional returns false when the tagged offset is present. When it is absent,
		// piOffset is left untouched, so decode into a fresh instance or an earlier offset
		// remains.
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piOffset = dec.decodeInteger();
		}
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
		os.print("iMaxRows = ");
		// iMaxRows must be non-null or this throws NullPointerException.
		os.print(iMaxRows.toString());
		os.println(',');
		if(piOffset != null) {
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piOffset = ");
			os.print(piOffset.toString());
			os.println();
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
