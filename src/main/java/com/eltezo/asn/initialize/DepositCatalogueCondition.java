/*
 * Holds five optional filters: a document id, a merchandise integer, a quantity interval, a row
 * limit and an ordering list. encode writes each one only when it is non-null, under
 * context-specific implicit tags 0 to 4 in that order. decode checks the tags in the same order,
 * and for each one present it creates the field and decodes into it. So fields must arrive in tag
 * order, and a missing one is left alone. The copy constructor and print likewise touch only the
 * non-null fields.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.math.BigInteger;

public class DepositCatalogueCondition implements ASN1Type {

    /**
     * Every field is optional. null means absent, both for what encode skips and for what a fresh
     * object keeps after decoding a message without that tag.
     */
    public XInt64 piDoc;
    public BigInteger piMdse;
    public XIntervalInt32 piQuantity;
    public XDBRowLimit pLimit;
    public XDBOrderList plstOrder;

    public DepositCatalogueCondition() {
        piDoc = null;
        piMdse = null;
        piQuantity = null;
        pLimit = null;
        plstOrder = null;
    }

    /**
     * Fields whose source is null stay at Java's default of null. piMdse shares the immutable
     * BigInteger instead of copying it.
     */
    public DepositCatalogueCondition(DepositCatalogueCondition arg) {
        if (arg.piDoc != null) {
            piDoc = new XInt64(arg.piDoc);
        }
        if (arg.piMdse != null) {
            piMdse = arg.piMdse;
        }
        if (arg.piQuantity != null) {
            piQuantity = new XIntervalInt32(arg.piQuantity);
        }
        if (arg.pLimit != null) {
            pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        if (piDoc != null) {
            // Tag class 2 is the ASN.1 context-specific class. The implicit tag replaces the
            // element's own tag, which is how the decoder tells the optional fields apart. For
            // example, a condition with only pLimit set encodes a single element tagged [3].
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piDoc.encode(enc);
        }
        if (piMdse != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piMdse);
        }
        if (piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piQuantity.encode(enc);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // nextIsOptional returning true means the element with this tag is not next, so the field
        // is skipped. Otherwise the tag must be declared again with nextIsImplicit before the
        // element itself is decoded. Absent fields are not reset to null, so decoding into a
        // reused object keeps their earlier values.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piDoc.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piMdse = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Each present field prints on its own line ending with a comma, except plstOrder, which is
     * the last possible field and ends with a plain newline. For example, with only piDoc set, the
     * output is the header line, "piDoc = ...,", then the closing brace.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        if (piDoc != null) {
            for (ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os, indent + 2);
            os.println(',');
        }
        if (piMdse != null) {
            for (ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("piMdse = ");
            os.print(piMdse.toString());
            os.println(',');
        }
        if (piQuantity != null) {
            for (ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("piQuantity = ");
            piQuantity.print(os, indent + 2);
            os.println(',');
        }
        if (pLimit != null) {
            for (ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (plstOrder != null) {
            for (ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }
        for(ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
