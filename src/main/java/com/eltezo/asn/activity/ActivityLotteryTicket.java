/*
 * Holds one ActivityTicket together with a TradeActivity and a User, plus an optional
 * MdseDocument, LotteryTicket and LotteryLevel, and converts it to and from an ASN.1 SEQUENCE.
 * encode writes the three required members in order, then writes each optional member that is
 * non-null under its own implicit tag. decode reads the members back in that same order and probes
 * each optional tag before decoding it. print renders a nested text form, and toString captures
 * that form as a string.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.lottery.LotteryLevel;
import com.eltezo.asn.lottery.LotteryTicket;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ActivityLotteryTicket implements ASN1Type {
    /**
     * Required members start as empty instances so that encode and decode can call them directly;
     * the three optional ones start null, which encode treats as absent.
     */
    public ActivityLotteryTicket() {
        ticket = new ActivityTicket();
        activity = new TradeActivity();
        user = new User();
        pDocument = null;
        pLtyTicket = null;
        pLtyLevel = null;
    }

    /**
     * The copy constructor builds a new instance of every non-null member, and an optional member
     * that is null in the source stays null, so the copy encodes the same set of tagged elements.
     */
    public ActivityLotteryTicket(ActivityLotteryTicket copyFrom) {
        ticket = new ActivityTicket(copyFrom.ticket);
        activity = new TradeActivity(copyFrom.activity);
        user = new User(copyFrom.user);
        pDocument = null;
        if (copyFrom.pDocument != null) {
            pDocument = new MdseDocument(copyFrom.pDocument);
        }
        pLtyTicket = null;
        if (copyFrom.pLtyTicket != null) {
            pLtyTicket = new LotteryTicket(copyFrom.pLtyTicket);
        }
        pLtyLevel = null;
        if (copyFrom.pLtyLevel != null) {
            pLtyLevel = new LotteryLevel(copyFrom.pLtyLevel);
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seqNr = enc.encodeSequence();
        ticket.encode(enc);
        activity.encode(enc);
        user.encode(enc);
        if (pDocument != null) {
            // Implicit tag (2, 0) replaces the document's own tag, so that on decode it is told
            // apart from the other optional members, which use (2, 1) and (2, 2).
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            pDocument.encode(enc);
        }
        if (pLtyTicket != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            pLtyTicket.encode(enc);
        }
        if (pLtyLevel != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            pLtyLevel.encode(enc);
        }
        enc.endOf(seqNr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seqNr = dec.decodeSequence();
        ticket.decode(dec);
        activity.decode(dec);
        user.decode(dec);
        // An optional member is decoded only if the decoder reports its tag next. The checks must
        // follow encode's order (0, 1, 2) because each probe looks only at the next element. An
        // absent member keeps its current value, which is null on a new instance.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            pDocument = new MdseDocument();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            pDocument.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            pLtyTicket = new LotteryTicket();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            pLtyTicket.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            pLtyLevel = new LotteryLevel();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            pLtyLevel.decode(dec);
        }
        dec.endOf(seqNr);
    }

    /**
     * Writes the header line, then each member on its own line indented indent+2, passing indent+2
     * down so that nested braces line up; the closing brace sits at indent. At indent 0, a member
     * line reads "  ticket = {...},".
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("ticket = ");
        ticket.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("activity = ");
        activity.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("user = ");
        user.print(os, indent+2);
        os.println(',');
        if (pDocument != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pDocument = ");
            pDocument.print(os, indent+2);
            os.println(',');
        }
        if (pLtyTicket != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pLtyTicket = ");
            pLtyTicket.print(os, indent+2);
            os.println(',');
        }
        if (pLtyLevel != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pLtyLevel = ");
            pLtyLevel.print(os, indent+2);
            // pLtyLevel is the last member, so its line ends without a comma; every earlier member
            // that is printed ends with one.
            os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Prints into an in-memory buffer, and closing the stream flushes all output before the bytes
     * are turned into a string in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * These are required members: encode, decode and print call them unconditionally, so they must
     * not be null.
     */
    public ActivityTicket ticket;
    public TradeActivity activity;
    public User user;
    /**
     * These are optional members: null means the member is left out of the encoding and out of
     * print.
     */
    public MdseDocument pDocument;
    public LotteryTicket pLtyTicket;
    public LotteryLevel pLtyLevel;
}
