/*
 * Wraps a single iRoom value in an ASN.1 SEQUENCE, encoding and decoding it between the sequence
 * open and close calls and printing it as a one-field indented block.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatRoomHdr implements ASN1Type {
	
	public XInt64 iRoom;
	
	public ChatRoomHdr() {
		iRoom = new XInt64();
	}
	
	/**
	 * The copy gets its own XInt64 built from arg.iRoom, so it does not share that object with
	 * arg.
	 */
	public ChatRoomHdr(ChatRoomHdr arg) {
		iRoom = new XInt64(arg.iRoom);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		iRoom.encode(enc);
		enc.endOf(seq_nr);
	}
	
	/**
	 * iRoom is decoded into the instance made by the constructor, so the field must be non-null
	 * here.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		iRoom.decode(dec);
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iRoom = ");
		iRoom.print(os, indent+2);
		os.println();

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
