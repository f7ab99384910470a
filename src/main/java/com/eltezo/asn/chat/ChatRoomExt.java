/*
 * Pairs a ChatRoom with a User as one ASN.1 SEQUENCE. Encoding, decoding and printing each handle
 * room before user, delegating to each object's own methods.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatRoomExt implements ASN1Type {
	
	public ChatRoom room;
	public User user;
	
	public ChatRoomExt() {
		room = new ChatRoom();
		user = new User();
	}
	
	/**
	 * Makes a deep copy through both copy constructors; ChatRoom's copy reads strName.length, so
	 * arg.room must have strName set.
	 */
	public ChatRoomExt(ChatRoomExt arg) {
		room = new ChatRoom(arg.room);
		user = new User(arg.user);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		room.encode(enc);
		user.encode(enc);
		enc.endOf(seq_nr);
	}
	
	/**
	 * Fills the room and user objects created by the constructor; the decoder must present room
	 * first, as encode writes it.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		room.decode(dec);
		user.decode(dec);
		dec.endOf(seq_nr);
	}
	
	/**
	 * Nested objects print at indent+2, so their closing braces line up under the field labels.
	 */
	public void print(PrintStream os, int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("room = ");
		room.print(os, indent+2);
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("user = ");
		user.print(os, indent+2);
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
