/*
 * Holds an optional set of payment query criteria and converts it to and from an ASN.1 SEQUENCE
 * through the IBM ASN.1 encoder and decoder. Every field is a nullable reference where null means
 * absent. Encode writes only the present fields, each under its own tag from 0 to 15 in
 * declaration order. Decode reads them back in that same order and creates a field only when its
 * tag appears next. The copy constructor, print and toString walk the same sixteen fields, so
 * adding or reordering a field means changing all of them together with the tag numbers.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt64Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Each field's tag number in encode must equal the one decode expects, since decode matches
 * present fields by tag and in a fixed position.
 */
public class TradePaymentCondition implements ASN1Type {

    public XInt64 piPayment = null; 

    public XInt32List piType = null; 

    public XInt32List piMask = null; 

    /**
     * Raw bytes written as an OCTET STRING under tag 3; print shows them as hex, as it does for
     * pstrTradeNo under tag 11.
     */
    public byte[] pstrAttach = null; 

    public XInt32List piUser = null; 

    /**
     * Written under an explicit tag 5 wrapper, unlike the implicitly tagged list fields, so decode
     * must open it with decodeExplicit; the four fee ranges that follow use explicit tags 6 to 9
     * the same way.
     */
    public XInt64Ex piCoupon = null; 

    public XIntervalInt64Ex piFeeAll = null; 

    public XIntervalInt64Ex piFeeCoupon = null; 

    public XIntervalInt64Ex piFeeBonus = null; 

    public XIntervalInt64Ex piFeeMoney = null; 

    public XInt32List piTunnel = null; 

    public byte[] pstrTradeNo = null; 

    public XIntervalDate piCTime = null; 

    public XIntervalDateEx piETime = null; 

	public XDBRowLimit pLimit = null; 

    public XDBOrderList plstOrder = null; 

     
    /**
     * Leaves every field null, so encoding a fresh instance yields an empty SEQUENCE.
     */
    public TradePaymentCondition() {
	}

     
    /**
     * Builds a new object for each field present in arg through that type's copy constructor and
     * duplicates the two byte arrays; fields that are null in arg stay null. A null arg throws
     * NullPointerException on the first field access.
     */
    public TradePaymentCondition(TradePaymentCondition arg) {
		
        if (arg.piPayment != null) piPayment = new XInt64(arg.piPayment); 

        if (arg.piType != null) piType = new XInt32List(arg.piType); 

        if (arg.piMask != null) piMask = new XInt32List(arg.piMask); 

        // The byte array is copied element by element, so later edits to arg's array do not show
        // up in this object.
        if (arg.pstrAttach != null) {
			pstrAttach = new byte[arg.pstrAttach.length];
			System.arraycopy(arg.pstrAttach, 0, pstrAttach, 0, arg.pstrAttach.length);
		}

        if (arg.piUser != null) piUser = new XInt32List(arg.piUser); 

        if (arg.piCoupon != null) piCoupon = new XInt64Ex(arg.piCoupon); 

        if (arg.piFeeAll != null) piFeeAll = new XIntervalInt64Ex(arg.piFeeAll); 

        if (arg.piFeeCoupon != null) piFeeCoupon = new XIntervalInt64Ex(arg.piFeeCoupon); 

        if (arg.piFeeBonus != null) piFeeBonus = new XIntervalInt64Ex(arg.piFeeBonus); 

        if (arg.piFeeMoney != null) piFeeMoney = new XIntervalInt64Ex(arg.piFeeMoney); 

        if (arg.piTunnel != null) piTunnel = new XInt32List(arg.piTunnel); 

        if (arg.pstrTradeNo != null) {
			pstrTradeNo = new byte[arg.pstrTradeNo.length];
			System.arraycopy(arg.pstrTradeNo, 0, pstrTradeNo, 0, arg.pstrTradeNo.length);
		}

        if (arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime); 

        if (arg.piETime != null) piETime = new XIntervalDateEx(arg.piETime); 

        if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit); 

        if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder); 
	}

	
	/**
	 * Opens a SEQUENCE, writes each non-null field in declaration order, and closes the SEQUENCE
	 * with endOf using the id returned at the start. For an implicit field, nextIsImplicit makes
	 * the following encode use tag n in place of the value type's own tag. For an explicit field,
	 * the value is wrapped in a separate tag that has its own endOf.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        if (piPayment != null) {
            // nextIsImplicit must come directly before the field's encode call, since it marks the
            // next value written.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piPayment.encode(enc);
        }

        if (piType != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piType.encode(enc);
        }

        if (piMask != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piMask.encode(enc);
        }

        if (pstrAttach != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeOctetString(pstrAttach);
        }

        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piUser.encode(enc);
        }

        if (piCoupon != null) {
            // encodeExplicit opens a wrapper and returns an id that endOf uses to close it after
            // piCoupon is written; without that endOf the wrapper would stay open around the
            // fields that follow.
            int ex_id_piCoupon1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            piCoupon.encode(enc);
            enc.endOf(ex_id_piCoupon1);
        }

        if (piFeeAll != null) {
            int ex_id_piFeeAll1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 6));
            piFeeAll.encode(enc);
            enc.endOf(ex_id_piFeeAll1);
        }

        if (piFeeCoupon != null) {
            int ex_id_piFeeCoupon1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 7));
            piFeeCoupon.encode(enc);
            enc.endOf(ex_id_piFeeCoupon1);
        }

        if (piFeeBonus != null) {
            int ex_id_piFeeBonus1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 8));
            piFeeBonus.encode(enc);
            enc.endOf(ex_id_piFeeBonus1);
        }

        if (piFeeMoney != null) {
            int ex_id_piFeeMoney1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 9));
            piFeeMoney.encode(enc);
            enc.endOf(ex_id_piFeeMoney1);
        }

        if (piTunnel != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
            piTunnel.encode(enc);
        }

        if (pstrTradeNo != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 11));
            enc.encodeOctetString(pstrTradeNo);
        }

        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 12));
            piCTime.encode(enc);
        }

        if (piETime != null) {
            int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 13));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 14));
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 15));
            plstOrder.encode(enc);
        }

		// Closes the outer SEQUENCE; with every field null this still produces an empty SEQUENCE.
		enc.endOf(seq_nr);
	}

	
	/**
	 * Mirrors encode. For each tag from 0 to 15 in turn, nextIsOptional reports whether that tag
	 * is absent from the next element, and only a present tag gets a new object that decodes
	 * itself. Fields whose tags are missing are not assigned, so decoding into a reused instance
	 * keeps their earlier values. The order of checks must match encode, because each check is
	 * made against the next element in the stream.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // Example: if the input holds only tags 1 and 11, the check for tag 0 finds it absent and
        // piType is decoded. Tags 2 to 10 are then found absent, pstrTradeNo is read, and the
        // remaining fields are left untouched.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
           piPayment = new XInt64();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
           piPayment.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
           piType = new XInt32List();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
           piType.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
           piMask = new XInt32List();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
           piMask.decode(dec);
        }

        // decodeOctetString returns the bytes directly, so no object is created first as it is for
        // the other fields.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
           pstrAttach = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
           piUser = new XInt32List();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
           piUser.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
           piCoupon = new XInt64Ex();
           // decodeExplicit and endOf appear in the same places where encode used encodeExplicit
           // and endOf; reading this field with nextIsImplicit would not match the wrapper that
           // encode wrote.
           int ex_id_piCoupon1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
           piCoupon.decode(dec);
           dec.endOf(ex_id_piCoupon1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
           piFeeAll = new XIntervalInt64Ex();
           int ex_id_piFeeAll1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 6));
           piFeeAll.decode(dec);
           dec.endOf(ex_id_piFeeAll1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
           piFeeCoupon = new XIntervalInt64Ex();
           int ex_id_piFeeCoupon1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 7));
           piFeeCoupon.decode(dec);
           dec.endOf(ex_id_piFeeCoupon1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
           piFeeBonus = new XIntervalInt64Ex();
           int ex_id_piFeeBonus1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 8));
           piFeeBonus.decode(dec);
           dec.endOf(ex_id_piFeeBonus1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
           piFeeMoney = new XIntervalInt64Ex();
           int ex_id_piFeeMoney1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 9));
           piFeeMoney.decode(dec);
           dec.endOf(ex_id_piFeeMoney1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
           piTunnel = new XInt32List();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
           piTunnel.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 11))) {
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 11));
           pstrTradeNo = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 12))) {
           piCTime = new XIntervalDate();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 12));
           piCTime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 13))) {
           piETime = new XIntervalDateEx();
           int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 13));
           piETime.decode(dec);
           dec.endOf(ex_id_piETime1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 14))) {
           pLimit = new XDBRowLimit();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 14));
           pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 15))) {
           plstOrder = new XDBOrderList();
           dec.nextIsImplicit(ASN1Decoder.makeTag(2, 15));
           plstOrder.decode(dec);
        }

		dec.endOf(seq_nr);
	}

	/**
	 * Writes a readable form: an opening line, then each present field on its own line indented by
	 * indent+2 spaces and followed by a comma, then a closing brace indented by indent with no
	 * trailing newline. With indent 0, a condition holding only piPayment and plstOrder prints the
	 * header, then two spaces, piPayment and a comma, then two spaces, plstOrder and a newline,
	 * and finally a brace at column 0.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");

        if (piPayment != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piPayment = ");
            piPayment.print(os, indent+2);
            os.println(',');
        }

        if (piType != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piType = ");
            piType.print(os, indent+2);
            os.println(',');
        }

        if (piMask != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piMask = ");
            piMask.print(os, indent+2);
            os.println(',');
        }

        if (pstrAttach != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("pstrAttach = ");
               // Byte arrays have no print method of their own, so they are shown as hex through
               // Hex.toString.
               os.print(Hex.toString(pstrAttach));
            os.println(',');
        }

        if (piUser != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piUser = ");
            piUser.print(os, indent+2);
            os.println(',');
        }

        if (piCoupon != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piCoupon = ");
            piCoupon.print(os, indent+2);
            os.println(',');
        }

        if (piFeeAll != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piFeeAll = ");
            piFeeAll.print(os, indent+2);
            os.println(',');
        }

        if (piFeeCoupon != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piFeeCoupon = ");
            piFeeCoupon.print(os, indent+2);
            os.println(',');
        }

        if (piFeeBonus != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piFeeBonus = ");
            piFeeBonus.print(os, indent+2);
            os.println(',');
        }

        if (piFeeMoney != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piFeeMoney = ");
            piFeeMoney.print(os, indent+2);
            os.println(',');
        }

        if (piTunnel != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piTunnel = ");
            piTunnel.print(os, indent+2);
            os.println(',');
        }

        if (pstrTradeNo != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("pstrTradeNo = ");
               os.print(Hex.toString(pstrTradeNo));
            os.println(',');
        }

        if (piCTime != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piCTime = ");
            piCTime.print(os, indent+2);
            os.println(',');
        }

        if (piETime != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("piETime = ");
            piETime.print(os, indent+2);
            os.println(',');
        }

        if (pLimit != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("pLimit = ");
            pLimit.print(os, indent+2);
            os.println(',');
        }

        if (plstOrder != null) {
            for (ii=0; ii<indent+2; ii++) 
                os.print(' ');
               os.print("plstOrder = ");
            plstOrder.print(os, indent+2);
            // plstOrder is the last field, so its line ends without a comma.
            os.println();
        }

		for (ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	}

	
	/**
	 * Prints at top level with no indent.
	 */
	public void print(PrintStream os) {
		print(os, 0);
	}

	
	/**
	 * Runs print into an in-memory buffer and turns the bytes into a String with the platform
	 * default charset; closing the PrintStream first flushes anything it still holds.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream            ps  = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
