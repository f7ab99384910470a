/*
 * Carries thirteen optional query fields (lists, BigInteger values, intervals, a row limit and an
 * order list) and converts them to and from an ASN.1 SEQUENCE through the IBM ASN.1 encoder and
 * decoder. Every field starts null, and a null field is left out of the encoding, so a freshly
 * built object encodes as an empty SEQUENCE. encode and decode walk the fields in one fixed order,
 * and each field carries its own tag so decode can tell which optional elements are present. print
 * and toString render the same present fields as indented text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentCondition implements ASN1Type {

    /**
     * Each field below is optional: null means absent, and encode, decode and print all test for
     * null before touching it.
     */
    public XInt64List plstDoc = null;
    /**
     * The three BigInteger fields are written as ASN.1 INTEGERs, so their values are not limited
     * to a Java int or long range.
     */
    public BigInteger piBrand = null;
    public XInt32List plstType = null;
    public BigInteger piVender = null;
    public BigInteger piVendee = null;
    /**
     * piRefDoc and piETime are the only fields wrapped in an explicit tag; every other field uses
     * an implicit tag.
     */
    public XInt64Ex piRefDoc = null;
    public XIntervalInt32 piQuantity = null;
    public XIntervalInt32 piPQuantity = null;
    public XInt32List plstStatus = null;
    public XIntervalDate piCTime = null;
    public XIntervalDateEx piETime = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public MdseDocumentCondition() {
    }

    /**
     * Copies each non-null field from arg; fields that are null in arg stay null here.
     */
    public MdseDocumentCondition(MdseDocumentCondition arg) {
        if (arg.plstDoc != null)
            this.plstDoc = new XInt64List(arg.plstDoc);
        if (arg.piBrand != null)
            this.piBrand = arg.piBrand;
        if (arg.plstType != null)
            this.plstType = new XInt32List(arg.plstType);
        if (arg.piVender != null)
            this.piVender = arg.piVender;
        if (arg.piVendee != null)
            this.piVendee = arg.piVendee;
        if (arg.piRefDoc != null)
            this.piRefDoc = new XInt64Ex(arg.piRefDoc);
        if (arg.piQuantity != null)
            this.piQuantity = new XIntervalInt32(arg.piQuantity);
        if (arg.piPQuantity != null)
            this.piPQuantity = new XIntervalInt32(arg.piPQuantity);
        if (arg.plstStatus != null)
            this.plstStatus = new XInt32List(arg.plstStatus);
        if (arg.piCTime != null)
            this.piCTime = new XIntervalDate(arg.piCTime);
        if (arg.piETime != null)
            this.piETime = new XIntervalDateEx(arg.piETime);
        if (arg.pLimit != null)
            this.pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder != null)
            this.plstOrder = new XDBOrderList(arg.plstOrder);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int ex_id_piRefDoc2;

        int seq_nr;
        // encodeSequence opens the SEQUENCE and returns an id; everything encoded until endOf
        // receives that id is placed inside it.
        seq_nr = enc.encodeSequence();
        if (plstDoc != null) {
            // nextIsImplicit makes the next encoded element carry tag (2, 0) in place of its own
            // type's tag, which is how decode picks this field out among the optional ones.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            plstDoc.encode(enc);
        }

        // Tag 2 is written before tag 1: the wire order follows the field order, not the tag
        // numbers, and decode reads in exactly this order, so both methods must be changed
        // together.
        if (piBrand != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piBrand);
        }

        if (plstType != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            plstType.encode(enc);
        }

        if (piVender != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeInteger(piVender);
        }

        if (piVendee != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            enc.encodeInteger(piVendee);
        }

        if (piRefDoc != null) {
            // Explicit tagging nests piRefDoc inside an outer element tagged (2, 5); the returned
            // id is handed to endOf after the inner encode to close that wrapper.
            ex_id_piRefDoc2 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            piRefDoc.encode(enc);
            enc.endOf(ex_id_piRefDoc2);
        }

        if (piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            piQuantity.encode(enc);
        }

        if (piPQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            piPQuantity.encode(enc);
        }

        if (plstStatus != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
            plstStatus.encode(enc);
        }

        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
            piCTime.encode(enc);
        }

        if (piETime != null) {
            int ex_id_piETime1;

            ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 10));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 11));
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 12));
            plstOrder.encode(enc);
        }

        // Closes the SEQUENCE opened at the start by passing back its id.
        enc.endOf(seq_nr);
    }

    /**
     * Reads the fields in the order encode writes them. A field whose tag is not next is left as
     * it was, not reset to null, so decoding into a reused object can keep values from an earlier
     * decode.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int ex_id_piETime1;
        int ex_id_piRefDoc2;

        int seq_nr;
        seq_nr = dec.decodeSequence();
        // The block runs only when nextIsOptional returns false for this tag, meaning the field is
        // present; with input holding only tags 3 and 11, every block except piVender and pLimit
        // is skipped.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            // A new list is created before decoding so the result never mixes with an earlier
            // value of the field.
            plstDoc = new XInt64List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            plstDoc.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            // The decoder returns integers as new values, so there is no object to create in
            // advance.
            piBrand = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            plstType = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            plstType.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piVender = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piVendee = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            piRefDoc = new XInt64Ex();
            // decodeExplicit enters the outer (2, 5) wrapper, and endOf with its id leaves it
            // before the next field's tag is checked.
            ex_id_piRefDoc2 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
            piRefDoc.decode(dec);
            dec.endOf(ex_id_piRefDoc2);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            piQuantity.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
            piPQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            piPQuantity.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
            plstStatus = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
            plstStatus.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
            piCTime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
            piETime = new XIntervalDateEx();
            ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 10));
            piETime.decode(dec);
            dec.endOf(ex_id_piETime1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 11))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 11));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 12))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 12));
            plstOrder.decode(dec);
        }

        // Closes the SEQUENCE opened at the start of decode.
        dec.endOf(seq_nr);
    }

    /**
     * Writes one line per present field, each indented by indent + 2 spaces and ending in a comma,
     * and passes indent + 2 down so nested values go one level deeper. The opening brace starts at
     * the caller's current output position, and the closing brace sits at indent spaces with no
     * newline after it; indent 4 puts field lines at 6 spaces and the brace at 4.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        if (plstDoc != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("plstDoc = ");
            plstDoc.print(os, indent + 2);
            os.println(',');
        }

        if (piBrand != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piBrand = ");os.print(piBrand.toString());
            os.println(',');
        }

        if (plstType != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("plstType = ");
            plstType.print(os, indent + 2);
            os.println(',');
        }

        if (piVender != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piVender = ");os.print(piVender.toString());
            os.println(',');
        }

        if (piVendee != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piVendee = ");os.print(piVendee.toString());
            os.println(',');
        }

        if (piRefDoc != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piRefDoc = ");
            piRefDoc.print(os, indent + 2);
            os.println(',');
        }

        if (piQuantity != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piQuantity = ");
            piQuantity.print(os, indent + 2);
            os.println(',');
        }

        if (piPQuantity != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piPQuantity = ");
            piPQuantity.print(os, indent + 2);
            os.println(',');
        }

        if (plstStatus != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("plstStatus = ");
            plstStatus.print(os, indent + 2);
            os.println(',');
        }

        if (piCTime != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os, indent + 2);
            os.println(',');
        }

        if (piETime != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piETime = ");
            piETime.print(os, indent + 2);
            os.println(',');
        }

        if (pLimit != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }

        if (plstOrder != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            // plstOrder, the last field, ends its line with no comma.
            os.println();
        }

        for (ii = 0; ii < indent; ++ii) os.print(' ');
        os.print('}');
    }

    /**
     * Prints with a base indent of zero.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders print output into memory; closing the PrintStream flushes it, and the bytes are
     * turned into a String with the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
