package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Replacement of the historical store and the sink store for one member.
 */
public class StoreMemberReplacement implements ASN1Type {
	/**
	 * historical store
	 */
	public BigInteger iHistStore = null;

	/**
	 * sink store
	 */
	public BigInteger iSinkStore = null;

	/**
	 * member
	 */
	public BigInteger iMember = null;

	/**
	 * declare a new type and initialize it - default constructor
	 */
	public StoreMemberReplacement() {
		return;
	}
	
	/** initializing constructor */
	public StoreMemberReplacement(StoreMemberReplacement arg) {
		// BigInteger is immutable, so sharing the three references gives a copy whose fields can
		// be reassigned independently.
		iHistStore = arg.iHistStore;
		iSinkStore = arg.iSinkStore;
		iMember = arg.iMember;
	}

	/**
	 * encode function for the type StoreMemberReplacement
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// All three integers are mandatory and untagged, so their order here is the wire layout;
		// decode must read them in the same order.
		int seq_nr = enc.encodeSequence();
		// iHistStore
		enc.encodeInteger(iHistStore);
		// iSinkStore
		enc.encodeInteger(iSinkStore);
		// iMember
		enc.encodeInteger(iMember);
		enc.endOf(seq_nr);
	}

	/**
	 * decode function for the type StoreMemberReplacement
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Reads the fields in exactly the order encode writes them; any reordering has to be made
		// in both methods.
		int seq_nr = dec.decodeSequence();
		// iHistStore
		iHistStore = dec.decodeInteger();
		// iSinkStore
		iSinkStore = dec.decodeInteger();
		// iMember
		iMember = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * print this StoreMemberReplacement.
	 * 
	 * @param ps
	 *            printstream
	 * @param n
	 *            indention level
	 */
	public void print(PrintStream ps, int n) {
		int ii;
		// All three fields must be set before printing; a null field makes its toString() call
		// throw NullPointerException.
		ps.println("{ -- SEQUENCE --");
		// iHistStore
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iHistStore = ");
		ps.print(iHistStore.toString());
		ps.println(',');
		// iSinkStore
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iSinkStore = ");
		ps.print(iSinkStore.toString());
		ps.println(',');
		// iMember
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iMember = ");
		ps.print(iMember.toString());
		ps.println();
		for (ii = 0; ii < n; ii++)
			ps.print(' ');
		ps.print('}');
	}

	/**
	 * print this 'StoreMemberReplacement' to the given printstream
	 * 
	 * @param ps
	 *            printstream
	 */
	public void print(PrintStream ps) {
		this.print(ps, 0);
	}

	/**
	 * return this StoreMemberReplacement as String.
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
