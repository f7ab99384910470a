/*
 * Holds six optional fields as an ASN.1 SEQUENCE, where null means the field is absent. encode
 * writes only the present fields. Each one goes under an implicit tag of class 2 whose number, 0
 * to 5, follows field order. decode checks for each tag in that same order to learn which fields
 * were sent. print lists only the present fields, and toString captures that text.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatRoomCondition implements ASN1Type {
	
	public XInt64 piRoom;
	public BigInteger piUser;
	public BigInteger piType;
	public byte[] pstrName;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;
	
	/**
	 * Every field starts null, so encoding a default instance produces an empty SEQUENCE.
	 */
	public ChatRoomCondition() {
		piRoom = null;
		piUser = null;
		piType = null;
		pstrName = null;
		pLimit = null;
		plstOrder = null;
	}
	
	/**
	 * Null fields stay null in the copy. XInt64, XDBRowLimit and XDBOrderList values are rebuilt
	 * through their copy constructors, and pstrName goes into a new array. The BigIntegers are
	 * shared because they are immutable.
	 */
	public ChatRoomCondition(ChatRoomCondition arg) {
		if (arg.piRoom != null) {
			piRoom = new XInt64(arg.piRoom);
		} else { piRoom = null; }
		if (arg.piUser != null) {
			piUser = arg.piUser;
		} else { piUser = null; }
		if (arg.piType != null) {
			piType = arg.piType;
		} else { piType = null; }
		if (arg.pstrName != null) {
			pstrName = new byte[arg.pstrName.length];
			System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
		} else { pstrName = null; }
		if (arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		} else { pLimit = null; }
		if (arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		} else { plstOrder = null; }
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = enc.encodeSequence();

		// The implicit tag is set just before the field's own encode call, since it applies to the
		// next item written. For example, with only piUser and pLimit set, the sequence holds two
		// items, tagged 1 and 4.
		if (piRoom != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piRoom.encode(enc);
		}
		if (piUser != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piUser);
		}
		if (piType != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piType);
		}
		if (pstrName != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeOctetString(pstrName);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
	
		seq_nr = dec.decodeSequence();

		// nextIsOptional tells whether the field with this tag is missing; only when the field is
		// present is an object made and decoded. The tags are tested in ascending order, matching
		// the order encode writes them.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piRoom = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piRoom.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piType = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pstrName = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			plstOrder.decode(dec);
		}
		// Fields whose tag is absent are not reset, so on a reused instance they keep their
		// earlier values; only a fresh instance leaves them null.
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent) {
		int ii;

		// Each printed field is indented indent+2 and followed by a comma, except plstOrder, which
		// ends its line without one.
		os.println("{ -- SEQUENCE --");
		if (piRoom != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piRoom = ");
			piRoom.print(os, indent+2);
			os.println(',');
		}
	
		if (piUser != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
	
		if (piType != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("piType = ");
			os.print(piType.toString());
			os.println(',');
		}
	
		if (pstrName != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("pstrName = ");
			os.print(Hex.toString(pstrName));
			os.println(',');
		}
	
		if (pLimit != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
	
		if (plstOrder != null) {

			for (ii=0; ii<indent+2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			os.println();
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
