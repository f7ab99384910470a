/*
 * Encodes and decodes a topic-creation request as an ASN.1 SEQUENCE. An XInt64 iRoom and an
 * integer iUser are always written first, then an optional XInt64 piContent under implicit tag
 * (2,0), but only when it is non-null. decode reads the same fields in the same order and creates
 * piContent only when that tag comes next. print and toString give an indented text dump.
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

public class ChatTopicCreation implements ASN1Type {

	public XInt64 iRoom = new XInt64();
	/**
	 * Has no default value; print calls toString on it, so it must be set before printing.
	 */
	public BigInteger iUser; // ASN1Integer
	public XInt64 piContent = null;

	public ChatTopicCreation() {
	}

	/**
	 * iRoom and piContent are rebuilt through XInt64's copy constructor, and a null piContent
	 * stays null; iUser shares the immutable BigInteger.
	 */
	public ChatTopicCreation(ChatTopicCreation p) {
		iRoom = new XInt64(p.iRoom);
		iUser = p.iUser;
		if (null != p.piContent) {
			this.piContent = new XInt64(p.piContent);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {

		int seq_nr = enc.encodeSequence();
		iRoom.encode(enc);
		enc.encodeInteger(iUser);
		if (null != piContent) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piContent.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {

		int seq_nr = dec.decodeSequence();
		iRoom.decode(dec);
		iUser = dec.decodeInteger();
		// A false result from nextIsOptional means tag (2,0) comes next, so piContent is present
		// and is read under that implicit tag; otherwise it stays null.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piContent = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piContent.decode(dec);
		}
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
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		if (null != piContent) {
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piContent = ");
			piContent.print(os, indent + 2);
			// The optional last field ends with a newline and no comma; when it is absent, the
			// comma after iUser stays.
			os.println();
		}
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
