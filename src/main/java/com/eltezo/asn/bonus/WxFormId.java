/*
 * Carries a user number and two byte strings as an ASN.1 SEQUENCE: one INTEGER followed by two
 * OCTET STRINGs. encode and decode handle them in the same fixed order, and print shows the byte
 * strings in hex.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class WxFormId implements ASN1Type {
	public BigInteger iUser;

	public byte[] strOpenId;

	public byte[] strFormId;
	/**
	 * Empty constructor
	 */
	public WxFormId() {
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public WxFormId(WxFormId arg) {
		// BigInteger is immutable, so the reference is shared. The two byte arrays are duplicated,
		// so the copy can change independently of arg. This requires both arrays in arg to be
		// non-null.
		iUser = arg.iUser;

		strOpenId = new byte[arg.strOpenId.length];
		System.arraycopy(arg.strOpenId, 0, strOpenId, 0, arg.strOpenId.length);

		strFormId = new byte[arg.strFormId.length];
		System.arraycopy(arg.strFormId, 0, strFormId, 0, arg.strFormId.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		enc.encodeInteger(iUser);
		enc.encodeOctetString(strOpenId);
		enc.encodeOctetString(strFormId);
		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		iUser = dec.decodeInteger();
		strOpenId = dec.decodeOctetString();
		strFormId = dec.decodeOctetString();
		dec.endOf(seqNr);
	}

	/**
	 * All three fields must be set before printing, because iUser.toString() and Hex.toString are
	 * called on them directly.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strOpenId = ");
		os.print(Hex.toString(strOpenId));
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strFormId = ");
		os.print(Hex.toString(strFormId));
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
