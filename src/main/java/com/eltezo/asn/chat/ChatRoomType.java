/*
 * Wraps one ASN.1 ENUMERATED value as a plain int that is encoded, decoded and printed as that
 * number.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatRoomType implements ASN1Type {

	public ChatRoomType(int value) {
		super();
		this.value = value;
	}

	/**
	 * Leaves value at 0, which matches no named constant.
	 */
	public ChatRoomType() {
	}

	public ChatRoomType(ChatRoomType p) {
		value = p.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// There is no check against ISTORE: any int is written, and decode stores whatever integer
		// it reads.
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent) {
		os.print(value);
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

	static public final int ISTORE = 1;

	public int value;
}
