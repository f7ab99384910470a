/*
 * Wraps a single brand number in a one-element ASN.1 SEQUENCE, with matching encode, decode and
 * indented print.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseAuthorizeHdr implements ASN1Type {
	public BigInteger iBrand;
	/**
	 * Empty constructor
	 */
	public MdseAuthorizeHdr() {
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MdseAuthorizeHdr(MdseAuthorizeHdr arg) {
		// BigInteger is immutable, so the copy can share the reference.
		iBrand = arg.iBrand;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		enc.encodeInteger(iBrand);
		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		// decode replaces iBrand with the INTEGER read between decodeSequence and endOf, mirroring
		// the layout encode writes.
		iBrand = dec.decodeInteger();
		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iBrand = ");
		// print calls iBrand.toString(), so iBrand must be non-null here.
		os.print(iBrand.toString());
		os.println();
		for (ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
