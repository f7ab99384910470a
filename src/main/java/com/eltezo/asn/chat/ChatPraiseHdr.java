/*
 * Carries an iRoom value and two integers, iTopic and iUser, as one ASN.1 SEQUENCE. encode and
 * decode handle the three fields in the same fixed order between the sequence open and close
 * calls. print writes them as an indented text block, and toString captures that text as a string.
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

public class ChatPraiseHdr implements ASN1Type {
	
	public XInt64 iRoom;
	public BigInteger iTopic;
	public BigInteger iUser;
	
	/**
	 * iTopic and iUser stay null here, and print calls toString on both, so they must be assigned
	 * first.
	 */
	public ChatPraiseHdr() {
		iRoom = new XInt64();
	}
	
	/**
	 * The copy gets a new XInt64, but the BigInteger references are shared; because BigInteger is
	 * immutable, neither copy can change the other through them.
	 */
	public ChatPraiseHdr(ChatPraiseHdr arg) {
		iRoom = new XInt64(arg.iRoom);
		iTopic = arg.iTopic;
		iUser = arg.iUser;
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		iRoom.encode(enc);
		enc.encodeInteger(iTopic);
		enc.encodeInteger(iUser);
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		iRoom.decode(dec);
		iTopic = dec.decodeInteger();
		iUser = dec.decodeInteger();
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iRoom = ");
		iRoom.print(os, indent+2);
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iTopic = ");
		os.print(iTopic.toString());
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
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
