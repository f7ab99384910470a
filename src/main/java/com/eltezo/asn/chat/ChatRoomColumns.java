/*
 * Wraps one int that is sent as an ASN.1 ENUMERATED value, with IROOM, IUSER and INAME as the
 * named values 1 to 3.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatRoomColumns implements ASN1Type {
	static public final int IROOM = 1;
	static public final int IUSER = 2;
	static public final int INAME = 3;
	
	/**
	 * The value is never checked against the constants: encode and decode pass any int through,
	 * and the no-argument constructor leaves it 0, which matches none of them.
	 */
	public int value;
	
	public ChatRoomColumns() { }
	public ChatRoomColumns(int arg) {value = arg; }
	public ChatRoomColumns(ChatRoomColumns arg) { value = arg.value; }
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}
	
	/**
	 * Prints the bare number and ignores indent.
	 */
	public void print(PrintStream os, int indent) {
		os.print(value);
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
