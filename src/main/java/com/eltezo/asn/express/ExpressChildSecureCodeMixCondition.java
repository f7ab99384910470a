/*
 * Combines up to three condition records (secure code, child and bundle) with an optional row
 * limit and ordering list into one ASN.1 SEQUENCE. Every part is optional: encode writes only the
 * non-null ones, each under an implicit tag numbered 0 to 4, and decode probes those tags in the
 * same order, allocating and filling each part it finds. Nested conditions open their own
 * SEQUENCE, which takes the implicit tag set here. print and toString give indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildSecureCodeMixCondition implements ASN1Type {
    /**
     * Null means absent. decode leaves a field as it was when its tag is missing, so a reused
     * instance can keep earlier values.
     */
    public                  ExpressChildSecureCodeCondition     pSecureCode = null; // [OPTIONAL]
    public                  ExpressChildCondition               pChild = null; // [OPTIONAL]
    public                  ExpressBundleCondition              pBundle = null; // [OPTIONAL]
    public                  XDBRowLimit                         pLimit = null; // [OPTIONAL]
    public                  XDBOrderList                        plstOrder = null; // [OPTIONAL]

    public ExpressChildSecureCodeMixCondition() {
    }

    /**
     * Deep copy through each part's copy constructor; parts that are null in arg stay null.
     */
    public ExpressChildSecureCodeMixCondition(ExpressChildSecureCodeMixCondition arg) {
        if (arg.pSecureCode != null) {
            this.pSecureCode = new ExpressChildSecureCodeCondition(arg.pSecureCode);
        }
        if (arg.pChild != null) {
            this.pChild = new ExpressChildCondition(arg.pChild);
        }
        if (arg.pBundle != null) {
            this.pBundle = new ExpressBundleCondition(arg.pBundle);
        }
        if (arg.pLimit != null) {
            this.pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            this.plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    /**
     * The order and tag numbers must match decode, which probes tags 0 to 4 one after another.
     * Example: with only pChild and pLimit set, the SEQUENCE holds two elements tagged 1 and 3.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int     seq_nr = enc.encodeSequence();

        if (this.pSecureCode != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            this.pSecureCode.encode(enc);
        }

        if (this.pChild != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            this.pChild.encode(enc);
        }

        if (this.pBundle != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            this.pBundle.encode(enc);
        }

        if (this.pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            this.pLimit.encode(enc);
        }

        if (this.plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            this.plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * For each tag, a false result from nextIsOptional means the element is present. The part is
     * allocated first because its decode fills an existing instance, and nextIsImplicit announces
     * the same tag that encode used.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int		seq_nr = dec.decodeSequence();

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            this.pSecureCode = new ExpressChildSecureCodeCondition();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.pSecureCode.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            this.pChild = new ExpressChildCondition();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            this.pChild.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            this.pBundle = new ExpressBundleCondition();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            this.pBundle.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            this.pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            this.pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            this.plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            this.plstOrder.decode(dec);
        }
        // Closes the SEQUENCE with the number from decodeSequence after all five probes.
        dec.endOf(seq_nr);
    }

    /**
     * Prints only the non-null parts at indent+2 and passes that indent to nested print calls so
     * their closing braces line up. The final brace is left without a newline for the caller.
     */
    public void print(PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        if (this.pSecureCode != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("pSecureCode = ");
            this.pSecureCode.print(os, indent+2);
            os.println(',');
        }
        if (this.pChild != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("pChild = ");
            this.pChild.print(os, indent+2);
            os.println(',');
        }
        if (this.pBundle != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("pBundle = ");
            this.pBundle.print(os, indent+2);
            os.println(',');
        }
        if (this.pLimit != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("pLimit = ");
            this.pLimit.print(os, indent+2);
            os.println(',');
        }
        if (this.plstOrder != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("plstOrder = ");
            this.plstOrder.print(os, indent+2);
            os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders at indent 0 into an in-memory stream and converts the bytes with the platform
     * default charset.
     */
    public String toString() {
        ByteArrayOutputStream   baos = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(baos);

        print(ps);
        ps.close();
        return(baos.toString());
    }
}
