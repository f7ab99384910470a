package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * The header of a StoreWare: user, brand and merchandise.
 */
public class StoreWareHdr implements ASN1Type {
	/**
	 * user
	 */
	public BigInteger iUser = null;

	/**
	 * brand
	 */
	public BigInteger iBrand = null;

	/**
	 * merchandise
	 */
	public BigInteger iMdse = null;

	/**
	 * declare a new type and initialize it - default constructor
	 */
	public StoreWareHdr() {
		return;
	}
	
	/** initializing constructor */
	public StoreWareHdr(StoreWareHdr arg) {
		// BigInteger is immutable, so sharing the three references gives a copy whose fields can
		// be reassigned independently.
		iUser = arg.iUser;
		iBrand = arg.iBrand;
		iMdse = arg.iMdse;
	}

	/**
	 * encode function for the type StoreWareHdr
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// All three integers are mandatory and untagged; their order is the wire layout and must
		// match decode.
		int seq_nr = enc.encodeSequence();
		// iUser
		enc.encodeInteger(iUser);
		// iBrand
		enc.encodeInteger(iBrand);
		// iMdse
		enc.encodeInteger(iMdse);
		enc.endOf(seq_nr);
	}

	/**
	 * decode function for the type StoreWareHdr
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// Reads the fields in the order encode writes them; a reorder must be made in both
		// methods.
		int seq_nr = dec.decodeSequence();
		// iUser
		iUser = dec.decodeInteger();
		// iBrand
		iBrand = dec.decodeInteger();
		// iMdse
		iMdse = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * print this StoreWareHdr.
	 * 
	 * @param ps
	 *            printstream
	 * @param n
	 *            indention level
	 */
	public void print(PrintStream ps, int n) {
		int ii;
		// All three fields must be non-null; a null field makes its toString() call throw
		// NullPointerException.
		ps.println("{ -- SEQUENCE --");
		// iUser
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iUser = ");
		ps.print(this.iUser.toString());
		ps.println(',');
		// iBrand
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iBrand = ");
		ps.print(this.iBrand.toString());
		ps.println(',');
		// iMdse
		for (ii = 0; ii < n + 2; ii++)
			ps.print(' ');
		ps.print("iMdse = ");
		ps.print(this.iMdse.toString());
		ps.println();
		for (ii = 0; ii < n; ii++)
			ps.print(' ');
		ps.print('}');
	}

	/**
	 * print this 'StoreWareHdr' to the given printstream
	 * 
	 * @param ps
	 *            printstream
	 */
	public void print(PrintStream ps) {
		this.print(ps, 0);
	}

	/**
	 * return this StoreWareHdr as String.
	 */
	public String toString() {
		// Redirect the output
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		// Closing the PrintStream flushes it before the buffer is read. baos.toString() decodes
		// with the platform default charset.
		ps.close();
		return baos.toString();
	}

}
