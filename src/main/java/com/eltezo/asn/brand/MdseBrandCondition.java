/*
 * Holds an optional set of filter values (three integers, two byte strings, a row limit and an
 * order list) and moves them to and from an ASN.1 SEQUENCE in which each present field carries its
 * own implicit tag. A null field means absent: encode skips it, decode leaves it null and print
 * leaves out its line. Tag numbers 0 to 6 follow the field order. encode and decode must walk the
 * fields in that same order, because decode checks for each tag only once, one after another.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.math.BigInteger;

public class MdseBrandCondition implements ASN1Type {

    public BigInteger piBrand;      /* OPTIONAL */
    public BigInteger piLevel;      /* OPTIONAL */
    public BigInteger piUser;       /* OPTIONAL */
    public byte[] pstrName;       /* OPTIONAL */
    public byte[] pstrWeChat;     /* OPTIONAL */
    public XDBRowLimit pLimit;    /* OPTIONAL */
    public XDBOrderList plstOrder;/* OPTIONAL */

    public MdseBrandCondition() {
        piBrand = null;
        piLevel = null;
        piUser = null;
        pstrName = null;
        pstrWeChat = null;
        pLimit = null;
        plstOrder = null;
    }

    /**
     * BigInteger values are immutable, so sharing arg's references is enough. The byte arrays get
     * fresh copies, so changing a copy's bytes leaves arg untouched. The limit and order list go
     * through their own copy constructors. Fields that are null in arg stay null here.
     */
    public MdseBrandCondition (MdseBrandCondition arg) {
        if (arg.piBrand != null)
            piBrand = arg.piBrand;

        if (arg.piLevel != null)
            piLevel = arg.piLevel;

        if (arg.piUser != null)
            piUser = arg.piUser;

        if (arg.pstrName != null) {
            pstrName = new byte[arg.pstrName.length];
            System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
        }

        if (arg.pstrWeChat != null) {
            pstrWeChat = new byte[arg.pstrWeChat.length];
            System.arraycopy(arg.pstrWeChat, 0, pstrWeChat, 0, arg.pstrWeChat.length);
        }

        if (arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);

        if (arg.plstOrder != null)
            plstOrder = new XDBOrderList(arg.plstOrder);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // endOf closes the sequence with the handle that encodeSequence returned, so every field
        // has to be written between the two calls.
        int seq_nr = enc.encodeSequence();

        if (piBrand != null) {
            // nextIsImplicit has to come directly before the value it applies to, so that this
            // integer goes out under tag (2, 0) instead of its own. Each field below repeats the
            // pattern with the next number.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piBrand);
        }

        if (piLevel != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piLevel);
        }

        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piUser);
        }

        if (pstrName != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeOctetString(pstrName);
        }

        if (pstrWeChat != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            enc.encodeOctetString(pstrWeChat);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            // The nested type writes itself and picks up the implicit tag set on the line before.
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            plstOrder.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // When nextIsOptional returns true, the field with this tag is not next, so the field
        // keeps what it held, which is null on a new instance. Fields are not cleared first, so
        // decoding into a reused object can keep values from an earlier decode.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piBrand = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piLevel = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piUser = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pstrName = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            pstrWeChat = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            // The object is created only after the tag is known to be present, so an absent limit
            // stays null rather than becoming an empty XDBRowLimit.
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            plstOrder.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    /**
     * Example with only piBrand = 5 and indent 0: prints "{ -- SEQUENCE --", then "  piBrand =
     * 5,", then "}" with no newline after it. Byte strings print as hex through Hex.toString, and
     * nested types print themselves at indent + 2.
     */
    public void print(java.io.PrintStream os,int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");

        if (piBrand != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("piBrand = ");
            os.print(piBrand.toString());
            os.println(',');
        }

        if (piLevel != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("piLevel = ");
            os.print(piLevel.toString());
            os.println(',');
        }

        if (piUser != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }

        if (pstrName != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("pstrName = ");
            os.print(Hex.toString(pstrName));
            os.println(',');
        }

        if (pstrWeChat != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("pstrWeChat = ");
            os.print(Hex.toString(pstrWeChat));
            os.println(',');
        }

        if (pLimit != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("pLimit = ");
            pLimit.print(os,indent+2);
            os.println(',');
        }

        if (plstOrder != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("plstOrder = ");
            // plstOrder is the last field, so its line ends without a comma, while every other
            // field's line ends with one.
            plstOrder.print(os,indent+2);
            os.println();
        }

        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
