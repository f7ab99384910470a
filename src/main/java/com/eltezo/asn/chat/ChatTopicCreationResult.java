/*
 * Encodes and decodes a topic-creation result as an ASN.1 SEQUENCE of three mandatory fields,
 * iRoom, iTopic and iAttach. They are read back in the same order they are written, with no tags
 * or optional parts. print and toString render the result as indented text.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatTopicCreationResult implements ASN1Type {

	public XInt64 iRoom = new XInt64();
	/**
	 * Has no default value; print dereferences it, so a null value throws NullPointerException
	 * when printing.
	 */
	public BigInteger iTopic; // ASN1Integer
	public XInt64 iAttach = new XInt64();

	public ChatTopicCreationResult() {
	}

	/**
	 * Both XInt64 fields are rebuilt through their copy constructor; iTopic shares the immutable
	 * BigInteger.
	 */
	public ChatTopicCreationResult(ChatTopicCreationResult p) {
		iRoom = new XInt64(p.iRoom);
		iTopic = p.iTopic;
		iAttach = new XInt64(p.iAttach);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {

		int seq_nr = enc.encodeSequence();
		iRoom.encode(enc);
		enc.encodeInteger(iTopic);
		iAttach.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {

		int seq_nr = dec.decodeSequence();
		iRoom.decode(dec);
		iTopic = dec.decodeInteger();
		iAttach.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iRoom = ");
		iRoom.print(os, indent + 2);
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iTopic = ");
		os.print(iTopic.toString());
		os.println(',');
		for ( int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iAttach = ");
		iAttach.print(os, indent + 2);
		// iAttach is always the last field, so it ends with a newline instead of a comma before
		// the closing brace.
		os.println();
		for ( int ii = 0; ii < indent; ii++)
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
