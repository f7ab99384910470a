/*
 * Holds an activity ticket as an ASN.1 SEQUENCE of a header, an XInt64, a BigInteger, an optional
 * XInt64, a required XDate, an optional XDate and optional raw bytes. encode writes these in that
 * fixed order, gives the three optional members implicit tags (2, 0), (2, 1) and (2, 2), and skips
 * any that are null. decode mirrors the same order. ActivityLotteryTicket embeds one of these as
 * its first member.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ActivityTicket implements ASN1Type {
    public ActivityTicket() {
        header = new ActivityTicketHdr();
        iActivity = new XInt64();
        // iUser starts null, but encode and print use it unconditionally, so it must be assigned
        // before either is called; print calls toString on it.
        iUser = null;
        piDoc = null;
        iCTime = new XDate();
        piTime = null;
        pstrAttach = null;
    }

    public ActivityTicket(ActivityTicket copyFrom) {
        header = new ActivityTicketHdr(copyFrom.header);
        iActivity = new XInt64(copyFrom.iActivity);
        iUser = null;
        if (copyFrom.iUser != null) {
            // BigInteger is immutable, so sharing the reference is as good as a copy.
            iUser = copyFrom.iUser;
        }
        piDoc = null;
        if (copyFrom.piDoc != null) {
            piDoc = new XInt64(copyFrom.piDoc);
        }
        iCTime = new XDate(copyFrom.iCTime);
        piTime = null;
        if (copyFrom.piTime != null) {
            piTime = new XDate(copyFrom.piTime);
        }
        pstrAttach = null;
        if (copyFrom.pstrAttach != null) {
            // The attachment array is copied, so later changes to either object's bytes do not
            // reach the other.
            pstrAttach = new byte[copyFrom.pstrAttach.length];
            System.arraycopy(copyFrom.pstrAttach, 0, pstrAttach, 0, copyFrom.pstrAttach.length);
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seqNr = enc.encodeSequence();
        header.encode(enc);
        iActivity.encode(enc);
        // The user value is written as a plain INTEGER straight from the BigInteger, with no
        // wrapper type.
        enc.encodeInteger(iUser);
        if (piDoc != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piDoc.encode(enc);
        }
        // iCTime is required and sits between two optional members, so decode must read it after
        // probing tag (2, 0) and before probing tag (2, 1).
        iCTime.encode(enc);
        if (piTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piTime.encode(enc);
        }
        if (pstrAttach != null) {
            // The attachment is a raw OCTET STRING under implicit tag (2, 2); decode reads it back
            // with decodeOctetString under the same tag.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeOctetString(pstrAttach);
        }
        enc.endOf(seqNr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seqNr = dec.decodeSequence();
        header.decode(dec);
        iActivity.decode(dec);
        iUser = dec.decodeInteger();
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piDoc.decode(dec);
        }
        iCTime.decode(dec);
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            piTime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piTime.decode(dec);
        }
        // No object is built beforehand for the attachment; the array returned by
        // decodeOctetString is stored directly. If the tag is absent, pstrAttach keeps its current
        // value.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            pstrAttach = dec.decodeOctetString();
        }
        dec.endOf(seqNr);
    }

    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("header = ");
        header.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iActivity = ");
        iActivity.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');
        if (piDoc != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os, indent+2);
            os.println(',');
        }
        for (ii = 0; ii < indent+2; ii++) os.print(' ');
        os.print("iCTime = ");
        iCTime.print(os, indent+2);
        os.println(',');
        if (piTime != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piTime = ");
            piTime.print(os, indent+2);
            os.println(',');
        }
        if (pstrAttach != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pstrAttach = ");
            // The attachment bytes are shown through Hex.toString, and as the last member their
            // line ends without a comma.
            os.print(Hex.toString(pstrAttach));
            os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    public ActivityTicketHdr header;
    public XInt64 iActivity;
    public BigInteger iUser;
    /**
     * These are optional members: null means the element is left out of the encoding and out of
     * print.
     */
    public XInt64 piDoc;
    public XDate iCTime;
    public XDate piTime;
    public byte[] pstrAttach;
}
