/*
 * Wraps one ASN.1 ENUMERATED value as an int, with named constants 1 through 9 for its expected
 * values. encode, decode and print pass the number through unchanged.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatTopicColumns implements ASN1Type {

	public ChatTopicColumns(int value) {
		super();
		this.value = value;
	}

	/**
	 * Leaves value at 0, outside the 1 to 9 range of the named constants.
	 */
	public ChatTopicColumns() {
	}

	public ChatTopicColumns(ChatTopicColumns p) {
		value = p.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// There is no range check: any int is encoded, and decode stores whatever integer the
		// stream holds.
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

	static public final int IROOM = 1;
	static public final int ITOPIC = 2;
	static public final int ITYPE = 3;
	static public final int IUSER = 4;
	static public final int IATTACH = 5;
	static public final int IPRAISE = 6;
	static public final int ICOMMENT = 7;
	static public final int ICTIME = 8;
	static public final int IETIME = 9;

	public int value;
}
