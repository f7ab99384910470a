/*
 * Keeps ChatRoomExt objects in a raw Vector and sends them as an ASN.1 SEQUENCE OF. encode writes
 * the elements in Vector order. decode reads ChatRoomExt items until the decoder reports the end
 * of the sequence. print shows the elements inside braces, separated by commas and indented one
 * level deeper than indent.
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

public class ChatRoomExtList extends Vector implements ASN1Type {
	
	public ChatRoomExtList() {
		super();
	}
	
	/**
	 * Makes a shallow copy: the new list holds the same ChatRoomExt objects as arg, and any other
	 * element type makes the cast throw ClassCastException.
	 */
	public ChatRoomExtList(ChatRoomExtList arg) {
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
			ChatRoomExt tmp = (ChatRoomExt)(ChatRoomExt)e.nextElement();
			addElement(tmp);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
	
		seq_of_nr = enc.encodeSequenceOf();

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			ChatRoomExt tmp = (ChatRoomExt)(ChatRoomExt)e.nextElement();
			tmp.encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
	
		seq_of_nr = dec.decodeSequenceOf();

		while (!dec.endOf(seq_of_nr)) {
			ChatRoomExt tmp = new ChatRoomExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}
	
	/**
	 * An empty list prints only the header line and the closing brace. Otherwise a comma and line
	 * break come before every element but the first, and a line break follows the last.
	 */
	public void print(PrintStream os, int indent) {
		int ii = 0;
		boolean nonePrinted = true;
	
		os.println("{ -- SEQUENCE OF --");

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			((ChatRoomExt)(ChatRoomExt)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) os.println();
		}
		for (ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	}
	
	public void print(PrintStream os) { print(os, 0); }
	
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
    	print(ps);
    	ps.close();
    	return baos.toString();
    }

}
