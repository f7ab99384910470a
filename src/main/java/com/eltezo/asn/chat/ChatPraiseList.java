/*
 * Holds ChatPraise elements in a raw Vector and maps them to an ASN.1 SEQUENCE OF. encode writes
 * each element in Vector order between the open and close calls. decode appends elements until the
 * decoder reports the end of the sequence. print lists the elements comma-separated inside braces,
 * and toString captures that text.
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

public class ChatPraiseList extends Vector implements ASN1Type {
	
	public ChatPraiseList() {
		super();
	}
	
	/**
	 * Only element references are copied, so both lists share the same ChatPraise objects; any
	 * element that is not a ChatPraise makes the cast throw ClassCastException.
	 */
	public ChatPraiseList(ChatPraiseList arg) {
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
			ChatPraise tmp = (ChatPraise)(ChatPraise)e.nextElement();
			addElement(tmp);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
	
		seq_of_nr = enc.encodeSequenceOf();

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			ChatPraise tmp = (ChatPraise)(ChatPraise)e.nextElement();
			tmp.encode(enc);
		}
		enc.endOf(seq_of_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
	
		seq_of_nr = dec.decodeSequenceOf();

		// Decoded elements are added after any elements the list already holds, because nothing is
		// cleared first.
		while (!dec.endOf(seq_of_nr)) {
			ChatPraise tmp = new ChatPraise();
			tmp.decode(dec);
			addElement(tmp);
		}
	}
	
	public void print(PrintStream os, int indent) {
		int ii = 0;
		boolean nonePrinted = true;
	
		os.println("{ -- SEQUENCE OF --");

		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			((ChatPraise)(ChatPraise)e.nextElement()).print(os, indent+2);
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
