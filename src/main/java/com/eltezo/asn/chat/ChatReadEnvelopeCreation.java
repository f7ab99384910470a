/*
 * Wraps an iRoom value and a BonusRedEnvelopeCreation as one ASN.1 SEQUENCE. The constructor
 * creates both fields up front, so decode fills those existing objects in the same order encode
 * writes them. print nests each field's own output two spaces deeper.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.BonusRedEnvelopeCreation;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatReadEnvelopeCreation implements ASN1Type {
	
	public XInt64 iRoom;
	public BonusRedEnvelopeCreation redEnvelope;
	
	public ChatReadEnvelopeCreation() {
		iRoom = new XInt64();
		redEnvelope = new BonusRedEnvelopeCreation();
	}
	
	/**
	 * Makes a deep copy: each field is rebuilt through its own copy constructor rather than shared
	 * with arg.
	 */
	public ChatReadEnvelopeCreation(ChatReadEnvelopeCreation arg) {
		iRoom = new XInt64(arg.iRoom);
		redEnvelope = new BonusRedEnvelopeCreation(arg.redEnvelope);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		iRoom.encode(enc);
		redEnvelope.encode(enc);
		enc.endOf(seq_nr);
	}
	
	/**
	 * The decoder must meet iRoom before redEnvelope, matching encode; swapping the order on
	 * either side breaks round trips.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		iRoom.decode(dec);
		redEnvelope.decode(dec);
		dec.endOf(seq_nr);
	}
	
	/**
	 * redEnvelope is the last field, so its line ends without a comma.
	 */
	public void print(PrintStream os, int indent) {
		int ii;

		os.println("{ -- SEQUENCE --");

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("iRoom = ");
		iRoom.print(os, indent+2);
		os.println(',');

		for (ii=0; ii<indent+2; ii++) os.print(' ');
		os.print("redEnvelope = ");
		redEnvelope.print(os, indent+2);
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
