/*
 * Holds a set of filter values (user, merchandise, marque list, quantity interval, row limit,
 * ordering) and converts it to and from an ASN.1 SEQUENCE through ASN1Encoder and ASN1Decoder,
 * with an indented text dump. Every field is optional. encode writes only the non-null fields,
 * each under its own implicit tag, and decode uses those tags to see which fields are present.
 * Both methods must visit the fields in the same order, tags (2, 0) through (2, 5).
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryCondition implements ASN1Type {
    /**
     * A null field means the value is absent, so it is left out of the encoding and the dump.
     */
    public BigInteger piUser = null;
    public BigInteger piMdse = null;
    public XInt32List plstMarque = null;
    public XIntervalInt32 piQuantity = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public MdseInventoryCondition(){}

    /**
     * The BigInteger values are shared, which is harmless because BigInteger is immutable. The
     * nested objects are rebuilt with their own copy constructors, and null fields in arg stay
     * null.
     */
    public MdseInventoryCondition(MdseInventoryCondition arg) {
        if (arg.piUser != null) {
            this.piUser = arg.piUser;
        }
        if (arg.piMdse != null) {
            this.piMdse = arg.piMdse;
        }
        if (arg.plstMarque != null) {
            this.plstMarque = new XInt32List(arg.plstMarque);
        }
        if (arg.piQuantity != null) {
            this.piQuantity = new XIntervalInt32(arg.piQuantity);
        }
        if (arg.pLimit != null) {
            this.pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            this.plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The number returned here must be passed to endOf to close the same SEQUENCE.
        int seq_nr = enc.encodeSequence();
        if (this.piUser != null) {
            // Each optional field gets a distinct tag so the decoder can tell which ones were
            // skipped. The tag call sits directly before the value it applies to.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(this.piUser);
        }
        if (this.piMdse != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(this.piMdse);
        }
        if (this.plstMarque != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            this.plstMarque.encode(enc);
        }
        if (this.piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            this.piQuantity.encode(enc);
        }
        if (this.pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            this.pLimit.encode(enc);
        }
        if (this.plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            this.plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * Absent fields are not reset to null, so decoding into an object that already holds values
     * keeps those values for any field missing from the input.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // nextIsOptional returns false when the next element carries this tag, and only then is
        // the field read. Otherwise decode moves on and tests the next tag.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.piUser = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            this.piMdse = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            this.plstMarque = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            this.plstMarque.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            this.piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            this.piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            this.pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            this.pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            this.plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            this.plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Skips null fields and ends with '}' at the given indent, with no newline after it. For
     * example, piUser = 5 alone at indent 0 prints '{ -- SEQUENCE --', then '  piUser = 5,', then
     * '}'.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (this.piUser != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piUser = ");
            os.print(this.piUser.toString());
            os.println(',');
        }
        if (this.piMdse != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piMdse = ");
            os.print(this.piMdse.toString());
            os.println(',');
        }
        if (this.plstMarque != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("plstMarque = ");
            this.plstMarque.print(os, indent + 2);
            os.println(',');
        }
        if (this.piQuantity != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piQuantity = ");
            this.piQuantity.print(os, indent + 2);
            os.println(',');
        }
        if (this.pLimit != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pLimit = ");
            this.pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (this.plstOrder != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("plstOrder = ");
            this.plstOrder.print(os, indent + 2);
            // plstOrder is the last field, so it ends with a plain newline instead of a comma.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Closing the PrintStream flushes it before the buffered bytes are turned into a String with
     * the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
