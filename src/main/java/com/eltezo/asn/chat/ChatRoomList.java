/*
 * Holds an ordered list of ChatRoom values and converts it to and from an ASN.1 SEQUENCE OF, with
 * each element encoded and decoded by ChatRoom itself, in list order. print renders the list as
 * indented text, and toString returns that text as a String.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ChatRoomList extends Vector implements ASN1Type {

	public ChatRoomList() {
		super();
	}

	/**
	 * Copies element references, not the rooms, so both lists share the same ChatRoom objects; a
	 * non-ChatRoom element in p throws ClassCastException.
	 */
	public ChatRoomList(ChatRoomList p) {
		super();
		Enumeration en = p.elements();
		while (en.hasMoreElements()) {
			addElement((ChatRoom) en.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {

		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration en = this.elements();
		while (en.hasMoreElements()) {
			((ChatRoom) en.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	/**
	 * Decoded rooms are appended after any elements already in the list; nothing is cleared first.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {

		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			ChatRoom tmp = new ChatRoom();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration en = this.elements();
		while (en.hasMoreElements()) {
			// A comma line goes before every element but the first; for rooms A and B the output
			// is A followed by "," and a newline, then B and a newline.
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for ( int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((ChatRoom) en.nextElement()).print(os, indent + 2);
			if (!en.hasMoreElements())
				os.println(); // no comma after last
		}
		for ( int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Closing the PrintStream flushes it before the bytes are read; the bytes become a String in
	 * the platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
