/*
 * Carries up to eight optional values (an XInt64, a BigInteger, an XInt64Ex, a date interval, two
 * int32 intervals, a row limit and an order list) and converts them to and from an ASN.1 SEQUENCE
 * in which every member is optional. A null field is simply left out of the encoding. encode and
 * decode walk the fields in the same fixed tag order, so a decoder can tell which optional members
 * are present. print renders the present fields as an indented text block, and toString captures
 * that text as a String.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A field set to null is absent, and a non-null field is written under its own tag from (2,0) to
 * (2,8); no member uses tag (2,3), so the numbers jump from 2 to 4.
 */
public class MdseInventoryLogCondition implements ASN1Type {

    public XInt64 piLog;
    public BigInteger piUser;
    public XInt64Ex piExprChild;
    public XIntervalDate piCTime;
    public XIntervalInt32 piQuantity;
    public XIntervalInt32 piInventory;
    public XDBRowLimit pLimit;
    public XDBOrderList plstOrder;

    /**
     * With every field null, encode writes an empty SEQUENCE and print shows only the opening and
     * closing lines.
     */
    public MdseInventoryLogCondition() {
        piLog = null;
        piUser = null;
        piExprChild = null;
        piCTime = null;
        piQuantity = null;
        piInventory = null;
        pLimit = null;
        plstOrder = null;
    }

    /**
     * Each non-null nested value is rebuilt through its own copy constructor, so the two objects
     * share none of those parts. piUser shares the same BigInteger, which is immutable, so sharing
     * it is enough. A null arg throws NullPointerException on the first field read.
     */
    public MdseInventoryLogCondition(MdseInventoryLogCondition arg) {
        if (arg.piLog != null) {
            piLog = new XInt64(arg.piLog);
        } else piLog = null;

        if (arg.piUser != null) {
            piUser = arg.piUser;
        } else piUser = null;

        if (arg.piExprChild != null) {
            piExprChild = new XInt64Ex(arg.piExprChild);
        } else piExprChild = null;

        if (arg.piCTime != null) {
            piCTime = new XIntervalDate(arg.piCTime);
        } else piCTime = null;

        if (arg.piQuantity != null) {
            piQuantity = new XIntervalInt32(arg.piQuantity);
        } else piQuantity = null;

        if (arg.piInventory != null) {
            piInventory = new XIntervalInt32(arg.piInventory);
        } else piInventory = null;

        if (arg.pLimit != null) {
            pLimit = new XDBRowLimit(arg.pLimit);
        } else pLimit = null;

        if (arg.plstOrder != null) {
            plstOrder = new XDBOrderList(arg.plstOrder);
        } else plstOrder = null;
    }

    /**
     * Members must go out in ascending tag order, the same order decode checks them; reordering
     * these blocks breaks decoding of this type's output.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_nr = enc.encodeSequence();

        if (piLog != null) {
            // nextIsImplicit applies to the very next value written, replacing that value's own
            // tag with (2,0), so it must sit directly before piLog.encode.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
            piLog.encode(enc);
        }

        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
            enc.encodeInteger(piUser);
        }

        if (piExprChild != null) {
            // Unlike the other members, piExprChild is wrapped: encodeExplicit opens an outer
            // (2,2) element, and endOf with the returned id closes it around the inner encoding.
            int ex_id_piExprChild1 = enc.encodeExplicit(ASN1Encoder.makeTag(2,2));
            piExprChild.encode(enc);
            enc.endOf(ex_id_piExprChild1);
        }

        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
            piCTime.encode(enc);
        }

        if (piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
            piQuantity.encode(enc);
        }

        if (piInventory != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,6));
            piInventory.encode(enc);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,7));
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,8));
            plstOrder.encode(enc);
        }

        // Closes the SEQUENCE opened at the top; seq_nr identifies which open construct to end.
        enc.endOf(seq_nr);
    }

    /**
     * A field whose tag is missing from the input is not touched, so a reused object keeps its
     * earlier value for that member; decode into a freshly built instance to get only what was
     * received.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_nr = dec.decodeSequence();

        // When nextIsOptional reports false for a tag, the member is taken as present; the holder
        // is created before decoding because the field may still be null.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            piLog = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
            piLog.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
            piUser = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
            piExprChild = new XInt64Ex();
            // Mirrors encode: decodeExplicit steps into the (2,2) wrapper, and endOf with its id
            // steps back out after the inner XInt64Ex is read.
            int ex_id_piExprChild1 = dec.decodeExplicit(ASN1Decoder.makeTag(2,2));
            piExprChild.decode(dec);
            dec.endOf(ex_id_piExprChild1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
            piCTime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
            piQuantity.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) {
            piInventory = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
            piInventory.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,7))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,7));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,8))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,8));
            plstOrder.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    /**
     * Prints only the non-null fields, each on its own line, indented two spaces past indent. For
     * example, with only piUser set to 5 and indent 0, the output is "{ -- SEQUENCE --", then "
     * piUser = 5,", then "}".
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");

        if (piLog != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piLog = ");

            piLog.print(os,indent+2);
            os.println(',');
        }


        if (piUser != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }

        if (piExprChild != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piExprChild = ");

            piExprChild.print(os,indent+2);
            os.println(',');
        }


        if (piCTime != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piCTime = ");

            piCTime.print(os,indent+2);
            os.println(',');
        }


        if (piQuantity != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piQuantity = ");

            piQuantity.print(os,indent+2);
            os.println(',');
        }


        if (piInventory != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("piInventory = ");

            piInventory.print(os,indent+2);
            os.println(',');
        }


        if (pLimit != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("pLimit = ");

            pLimit.print(os,indent+2);
            os.println(',');
        }


        if (plstOrder != null) {
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("plstOrder = ");

            plstOrder.print(os,indent+2);
            // plstOrder is always the last member, so its line ends with a bare newline instead of
            // a comma.
            os.println();
        }


        // The closing brace gets no newline, leaving the caller to add a comma or line break after
        // this value.
        for(int ii = 0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    /**
     * Prints into an in-memory buffer at indent 0 and returns the buffered text, decoded with the
     * platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream           ps   = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
