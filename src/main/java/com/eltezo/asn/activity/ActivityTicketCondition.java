/*
 * Holds nine members, all nullable, and converts them to and from an ASN.1 SEQUENCE in which each
 * present member carries its own tag, (2, 0) through (2, 8), in declaration order. Seven members
 * use implicit tags, while piTime and pstrAttach are wrapped in explicit tags that are opened
 * before and closed after their content. decode probes the tags in the same order that encode
 * writes them, and print lists only the non-null members. With every member null, the encoding is
 * an empty SEQUENCE, and print emits just the header line and the closing brace.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XStringEx;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ActivityTicketCondition implements ASN1Type {
    /**
     * Every member starts null, so a new instance encodes as an empty sequence.
     */
    public ActivityTicketCondition() {
        piTicket = null;
        piActivity = null;
        piUser = null;
        plstDoc = null;
        piCTime = null;
        piTime = null;
        pstrAttach = null;
        pLimit = null;
        plstOrder = null;
    }

    public ActivityTicketCondition(ActivityTicketCondition copyFrom) {
        piTicket = null;
        if (copyFrom.piTicket != null) {
            piTicket = new XInt64(copyFrom.piTicket);
        }
        piActivity = null;
        if (copyFrom.piActivity != null) {
            piActivity = new XInt64(copyFrom.piActivity);
        }
        piUser = null;
        if (copyFrom.piUser != null) {
            // BigInteger is immutable, so the reference is shared rather than copied.
            piUser = copyFrom.piUser;
        }
        plstDoc = null;
        if (copyFrom.plstDoc != null) {
            plstDoc = new XInt64List(copyFrom.plstDoc);
        }
        piCTime = null;
        if (copyFrom.piCTime != null) {
            piCTime = new XIntervalDate(copyFrom.piCTime);
        }
        piTime = null;
        if (copyFrom.piTime != null) {
            piTime = new XIntervalDateEx(copyFrom.piTime);
        }
        pstrAttach = null;
        if (copyFrom.pstrAttach != null) {
            pstrAttach = new XStringEx(copyFrom.pstrAttach);
        }
        pLimit = null;
        if (copyFrom.pLimit != null) {
            pLimit = new XDBRowLimit(copyFrom.pLimit);
        }
        plstOrder = null;
        if (copyFrom.plstOrder != null) {
            plstOrder = new XDBOrderList(copyFrom.plstOrder);
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // These hold the ids returned by encodeExplicit, and each id is passed to endOf to close
        // its wrapper. Each is assigned only inside its own branch.
        int explicitIdPiTime;
        int explicitIdPstrAttach;

        int seqNr = enc.encodeSequence();
        if (piTicket != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piTicket.encode(enc);
        }
        if (piActivity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piActivity.encode(enc);
        }
        // piUser is written as a plain INTEGER under implicit tag (2, 2), with no wrapper object.
        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piUser);
        }
        if (plstDoc != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            plstDoc.encode(enc);
        }
        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piCTime.encode(enc);
        }
        if (piTime != null) {
            // Explicit tagging wraps piTime's complete encoding in an outer element tagged (2, 5).
            // endOf must close that wrapper before the next member is written.
            explicitIdPiTime = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            piTime.encode(enc);
            enc.endOf(explicitIdPiTime);
        }
        if (pstrAttach != null) {
            // pstrAttach follows the same open, encode and close pattern under explicit tag (2,
            // 6).
            explicitIdPstrAttach = enc.encodeExplicit(ASN1Encoder.makeTag(2, 6));
            pstrAttach.encode(enc);
            enc.endOf(explicitIdPstrAttach);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
            plstOrder.encode(enc);
        }
        enc.endOf(seqNr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int explicitIdPiTime;
        int explicitIdPstrAttach;

        int seqNr = dec.decodeSequence();
        // Each probe looks only at the next element, so the tags must be checked in ascending
        // order from 0 to 8, as encode writes them. A member whose tag is absent keeps its current
        // value, which is null on a new instance.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piTicket = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piTicket.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            piActivity = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piActivity.decode(dec);
        }
        // piUser needs no object built beforehand; the result of decodeInteger is stored directly.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piUser = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            plstDoc = new XInt64List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            plstDoc.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piCTime.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            piTime = new XIntervalDateEx();
            // The wrapper's id is kept so that endOf can close it after piTime is decoded. These
            // calls must pair up exactly as they do in encode.
            explicitIdPiTime = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
            piTime.decode(dec);
            dec.endOf(explicitIdPiTime);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            pstrAttach = new XStringEx();
            explicitIdPstrAttach = dec.decodeExplicit(ASN1Decoder.makeTag(2, 6));
            pstrAttach.decode(dec);
            dec.endOf(explicitIdPstrAttach);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
            plstOrder.decode(dec);
        }
        dec.endOf(seqNr);
    }

    /**
     * Prints each non-null member on its own line at indent+2 and passes indent+2 to nested
     * prints. Every member line except plstOrder's ends with a comma, so with only piTicket set at
     * indent 0 the output is "{ -- SEQUENCE --", "  piTicket = ...," and "}" on three lines.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        if (piTicket != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piTicket = ");
            piTicket.print(os, indent+2);
            os.println(',');
        }
        if (piActivity != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piActivity = ");
            piActivity.print(os, indent+2);
            os.println(',');
        }
        if (piUser != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piUser = ");
            // BigInteger.toString prints the value in decimal.
            os.print(piUser.toString());
            os.println(',');
        }
        if (plstDoc != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("plstDoc = ");
            plstDoc.print(os, indent+2);
            os.println(',');
        }
        if (piCTime != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os, indent+2);
            os.println(',');
        }
        if (piTime != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piTime = ");
            piTime.print(os, indent+2);
            os.println(',');
        }
        if (pstrAttach != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pstrAttach = ");
            pstrAttach.print(os, indent+2);
            os.println(',');
        }
        if (pLimit != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent+2);
            os.println(',');
        }
        if (plstOrder != null) {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent+2);
            os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Prints into an in-memory buffer, and closing the PrintStream flushes it before the bytes
     * become a string in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * All members are optional, and null means the member is omitted from encode and from print.
     * Tags follow declaration order, from piTicket at (2, 0) to plstOrder at (2, 8).
     */
    public XInt64 piTicket;
    public XInt64 piActivity;
    public BigInteger piUser;
    public XInt64List plstDoc;
    public XIntervalDate piCTime;
    public XIntervalDateEx piTime;
    public XStringEx pstrAttach;
    public XDBRowLimit pLimit;
    public XDBOrderList plstOrder;
}
