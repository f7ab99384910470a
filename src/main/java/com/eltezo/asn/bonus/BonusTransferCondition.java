/*
 * Holds nine optional values and turns them into an ASN.1 SEQUENCE and back with the IBM ASN.1
 * encoder and decoder, plus a readable dump for toString. A null field is absent: encode skips it,
 * and decode leaves it untouched unless its tag comes next. Fields use tag numbers 0 to 8 in
 * declaration order. encode and decode must walk them in that same order, because the decoder
 * checks one next element at a time.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt64;

public class BonusTransferCondition
    implements ASN1Type
{
    /**
     * Every field defaults to null, which is how absence is expressed; any non-null value is
     * encoded and printed.
     */
    public XInt64List plstTransfer              = null;
    public java.math.BigInteger piUser          = null;
    public XInt32List plstDType                 = null;
    public byte[] pstrCode                      = null;
    public XIntervalInt64 piBonus               = null;
    public XIntervalDate piCTime                = null;
    public XIntervalDateEx piETime              = null;
    public XDBRowLimit pLimit                   = null;
    public XDBOrderList plstOrder               = null;

    public BonusTransferCondition() {}

    /**
     * Copies each non-null field of arg and leaves the rest null. Structured fields go through
     * their own copy constructors. The byte array is copied with arraycopy, so later edits to
     * arg's array do not reach this one. BigInteger is immutable, so its reference is reused. A
     * null arg throws NullPointerException.
     */
    public BonusTransferCondition(BonusTransferCondition arg) {
        if (arg.plstTransfer != null)
            plstTransfer = new XInt64List(arg.plstTransfer);

        if (arg.piUser != null)
            piUser = arg.piUser;

        if (arg.plstDType != null)
            plstDType = new XInt32List(arg.plstDType);

        if (arg.pstrCode != null) {
            pstrCode = new byte[arg.pstrCode.length];
            System.arraycopy(arg.pstrCode, 0, pstrCode, 0, arg.pstrCode.length);
        }

        if (arg.piBonus != null)
            piBonus = new XIntervalInt64(arg.piBonus);

        if (arg.piCTime != null)
            piCTime = new XIntervalDate(arg.piCTime);

        if (arg.piETime != null)
            piETime = new XIntervalDateEx(arg.piETime);

        if (arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);

        if (arg.plstOrder != null)
            plstOrder = new XDBOrderList(arg.plstOrder);
    }

    /**
     * nextIsImplicit before each write replaces the value's own tag with class 2 and number n,
     * which lets the decoder see which optional fields were sent. For example, with only piUser
     * and pLimit set, the sequence holds two elements tagged 1 and 7; with nothing set it is an
     * empty SEQUENCE.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        if (plstTransfer != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            plstTransfer.encode(enc);
        }

        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piUser);
        }

        if (plstDType != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            plstDType.encode(enc);
        }

        if (pstrCode != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeOctetString(pstrCode);
        }

        if (piBonus != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piBonus.encode(enc);
        }

        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            piCTime.encode(enc);
        }

        if (piETime != null) {
            // piETime alone is tagged explicitly. encodeExplicit opens an outer tag-6 wrapper
            // around the value's own encoding, and endOf must close it before the next field so
            // that pLimit is not written inside the wrapper.
            int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 6));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
            plstOrder.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    /**
     * Each block asks nextIsOptional whether that tag is missing. If the field is present, the
     * block creates a fresh object, announces the implicit tag and decodes into it. Absent fields
     * keep their current values, so decoding into a reused instance can carry over earlier data.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            plstTransfer = new XInt64List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            plstTransfer.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piUser = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            plstDType = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            plstDType.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pstrCode = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            piBonus = new XIntervalInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piBonus.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            piCTime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            piETime = new XIntervalDateEx();
            int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 6));
            piETime.decode(dec);
            dec.endOf(ex_id_piETime1);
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

        dec.endOf(seq_nr);
    }

    /**
     * Writes the opening line, then one line per present field indented by indent+2 spaces, then
     * the closing brace indented by indent with no newline. Nested values get indent+2 so their
     * braces align with the field name. With indent 0 and only piUser set to 5, the lines are the
     * header, "  piUser = 5," and "}".
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        if (plstTransfer != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("plstTransfer = ");
            plstTransfer.print(os, indent + 2);
            os.println(',');
        }

        if (piUser != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }

        if (plstDType != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("plstDType = ");
            plstDType.print(os, indent + 2);
            os.println(',');
        }

        if (pstrCode != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("pstrCode = ");
            // The bytes are printed as hex text through com.ibm.util.Hex, not as characters.
            os.print(com.ibm.util.Hex.toString(pstrCode));
            os.println(',');
        }

        if (piBonus != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piBonus = ");
            piBonus.print(os, indent + 2);
            os.println(',');
        }

        if (piCTime != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piCTime = ");
            piCTime.print(os, indent + 2);
            os.println(',');
        }

        if (piETime != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piETime = ");
            piETime.print(os, indent + 2);
            os.println(',');
        }

        if (pLimit != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }

        if (plstOrder != null) {
            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            // Only this last field's line ends without a comma; when plstOrder is absent, the
            // previous present field keeps its comma.
            os.println();
        }

        for (int ii = 0; ii < indent; ++ii)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Captures print output in memory; closing the PrintStream flushes it before the bytes are
     * turned into text with the platform default charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

};
