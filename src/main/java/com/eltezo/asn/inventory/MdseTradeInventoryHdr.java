/*
 * Holds three integer keys and writes them as an ASN.1 SEQUENCE through the encoder, reading them
 * back through the decoder. print writes each key on its own indented line, and toString captures
 * that text.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/** 
 * 物品库存表对象SQL访问头键SEQUENCE类 
 */
public class MdseTradeInventoryHdr implements ASN1Type {
	/**
	 * All three keys are required. They are encoded untagged in the order iUser, iMdse, iMarque,
	 * and decode reads them back by position.
	 */
	public BigInteger iUser;

	public BigInteger iMdse;

	public BigInteger iMarque;

	public MdseTradeInventoryHdr() {
	}

	/**
	 * Copies references, but BigInteger is immutable, so the two objects cannot change each
	 * other's values; they can only reassign their own fields.
	 */
	public MdseTradeInventoryHdr(MdseTradeInventoryHdr arg) {
		iUser = arg.iUser;
		iMdse = arg.iMdse;
		iMarque = arg.iMarque;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		enc.encodeInteger(iUser);

		enc.encodeInteger(iMdse);

		enc.encodeInteger(iMarque);

		// Closes the sequence with the number encodeSequence returned.
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		iUser = dec.decodeInteger();

		iMdse = dec.decodeInteger();

		iMarque = dec.decodeInteger();

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int ii;

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iUser = ");
		// Each key must be set before print or toString, since calling toString on a null key
		// throws NullPointerException.
		os.print(iUser.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iMdse = ");
		os.print(iMdse.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iMarque = ");
		os.print(iMarque.toString());
		// The last key ends with a newline, not a comma, so the brace sits on its own line after
		// indent spaces.
		os.println();

		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
