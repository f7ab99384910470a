/*
 * Wraps the algorithm id as a single INTEGER inside its own ASN.1 SEQUENCE, so an algorithm
 * record's header encodes as a nested SEQUENCE rather than a bare integer. print and toString give
 * the same brace-delimited dump as the other record types.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ActivityAlgorithmHdr implements ASN1Type {

	/**
	 * Null after the no-arg constructor; it must be set before encode or print, since print calls
	 * toString on it.
	 */
	public BigInteger iAlgorithm;
		// tag=UNIV-P(2)

	public ActivityAlgorithmHdr() {
	}

	public ActivityAlgorithmHdr(ActivityAlgorithmHdr elem) {
		this.iAlgorithm = elem.iAlgorithm;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int _seq_nr = enc.encodeSequence();

		enc.encodeInteger(iAlgorithm);

		enc.endOf(_seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int _seq_nr = dec.decodeSequence();

		iAlgorithm = dec.decodeInteger();

		dec.endOf(_seq_nr);
	}

	public void print(PrintStream p, int indent) {
		int i;
		p.println("{ -- SEQUENCE --");
		for (i=0; i<indent+2; i++) { p.print(' '); }
		p.print("iAlgorithm = "); p.print(iAlgorithm.toString()); p.println();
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
