/*
 * Represents a room record as an ASN.1 SEQUENCE of a ChatRoomHdr, a ChatRoomType, the integer
 * iUser and the byte string strName. encode, decode and print all take the fields in that order.
 * print shows strName as hexadecimal through Hex.toString.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatRoom implements ASN1Type {
	
	public ChatRoomHdr header;
	public ChatRoomType iType;
	public BigInteger iUser;
	public byte[] strName;
	
	/**
	 * iUser and strName are left null. print calls iUser.toString and the copy constructor reads
	 * strName.length, so both need values first.
	 */
	public ChatRoom() {
		header = new ChatRoomHdr();
		iType = new ChatRoomType();
	}
	
	public ChatRoom(ChatRoom arg) {
		header = new ChatRoomHdr(arg.header);
		iType = new ChatRoomType(arg.iType);
		iUser = arg.iUser;
		// strName is copied into a new array, so changing one object's bytes leaves the other's
		// alone; iUser is shared, which BigInteger's immutability allows.
		strName = new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		header.encode(enc);
		iType.encode(enc);
		enc.encodeInteger(iUser);
		enc.encodeOctetString(strName);
		enc.endOf(seq_nr);
	}
	
	/**
	 * header and iType are decoded into the instances the constructor made, while iUser and
	 * strName are replaced by freshly decoded values.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		header.decode(dec);
		iType.decode(dec);
		iUser = dec.decodeInteger();
		strName = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iType = ");
		iType.print(os, indent+2);
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("strName = ");
		os.print(Hex.toString(strName));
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
