/*
 * Holds optional filter values (a child identifier, several integers, a raw byte string, a row
 * limit and an ordering list) and converts them to and from an ASN.1 SEQUENCE through the IBM
 * ASN.1 encoder and decoder. Any field may be null. encode writes only the non-null fields, each
 * under its own implicit tag numbered 0 to 7, and decode probes those tags in the same order to
 * restore them. print and toString render the present fields as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildSecureCodeCondition implements ASN1Type {
    /**
     * A null field counts as absent, which makes encode skip it and print omit it. decode never
     * clears a field, so decoding into an instance that is already in use keeps the old values for
     * any tags missing from the input.
     */
    public                  XInt64              piChild = null; // [OPTIONAL]
    public                  BigInteger          piBrand = null; // [OPTIONAL]
    public                  BigInteger          piSid = null; // [OPTIONAL]
    public                  byte[]              pstrQRCode = null; // [OPTIONAL]
    public                  BigInteger          piMdse = null; // [OPTIONAL]
    public                  BigInteger          piMarque = null; // [OPTIONAL]
    public                  XDBRowLimit         pLimit = null; // [OPTIONAL]
    public                  XDBOrderList        plstOrder = null; // [OPTIONAL]

    public ExpressChildSecureCodeCondition() {
    }

    /**
     * Builds an independent copy. The XInt64, row limit and order list go through their own copy
     * constructors and the byte array is duplicated. The BigInteger values are shared, which is
     * harmless because BigInteger is immutable. Fields that are null in arg stay null here.
     */
    public ExpressChildSecureCodeCondition(ExpressChildSecureCodeCondition arg) {
        if (arg.piChild != null) {
            this.piChild = new XInt64(arg.piChild);
        }
        if (arg.piBrand != null) {
            this.piBrand = arg.piBrand;
        }
        if (arg.piSid != null) {
            this.piSid = arg.piSid;
        }
        if (arg.pstrQRCode != null) {
            this.pstrQRCode = new byte[arg.pstrQRCode.length];
            System.arraycopy(arg.pstrQRCode, 0, this.pstrQRCode, 0, arg.pstrQRCode.length);
        }
        if (arg.piMdse != null) {
            this.piMdse = arg.piMdse;
        }
        if (arg.piMarque != null) {
            this.piMarque = arg.piMarque;
        }
        if (arg.pLimit != null) {
            this.pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            this.plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    /**
     * Opens a SEQUENCE, emits each present field in tag order 0 to 7, then closes it with the
     * number returned by encodeSequence. Each nextIsImplicit call must come right before that
     * field's own encode call so that the tag applies to that element. The blocks must keep this
     * order because decode probes the tags in the same sequence.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int     seq_nr = enc.encodeSequence();

        if (this.piChild != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            this.piChild.encode(enc);
        }

        if (this.piBrand != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(this.piBrand);
        }

        if (this.piSid != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(this.piSid);
        }

        if (this.pstrQRCode != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeOctetString(this.pstrQRCode);
        }

        if (this.piMdse != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            enc.encodeInteger(this.piMdse);
        }

        if (this.piMarque != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            enc.encodeInteger(this.piMarque);
        }

        if (this.pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            this.pLimit.encode(enc);
        }

        if (this.plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            this.plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * Reads the SEQUENCE back field by field. For each tag, a false result from nextIsOptional
     * means the element is present, so the field is filled after nextIsImplicit announces the same
     * tag that encode used. Example: an input holding only tags 1 and 6 sets piBrand and pLimit
     * and leaves the other six fields as they were.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int		seq_nr = dec.decodeSequence();

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            // Composite fields are allocated before decoding because their decode methods fill an
            // existing instance rather than returning a new one.
            this.piChild = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.piChild.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            this.piBrand = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            this.piSid = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            this.pstrQRCode = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            this.piMdse = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            this.piMarque = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            this.pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            this.pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
            this.plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            this.plstOrder.decode(dec);
        }
        // Closes the SEQUENCE with the number from decodeSequence; this must run after all eight
        // probes.
        dec.endOf(seq_nr);
    }

    /**
     * Writes the opening brace at the current cursor position, then one line per present field
     * indented by indent+2 spaces, with nested values printed at that deeper indent. The closing
     * brace goes at indent spaces with no newline, so a caller can follow it with a comma.
     */
    public void print(PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        if (this.piChild != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("piChild = ");
            this.piChild.print(os, indent+2);
            os.println(',');
        }
        if (this.piBrand != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("piBrand = ");
            os.print(this.piBrand.toString());
            os.println(',');
        }
        if (this.piSid != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("piSid = ");
            os.print(this.piSid.toString());
            os.println(',');
        }
        if (this.pstrQRCode != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("pstrQRCode = ");
            // The byte string is shown through Hex.toString, not as text.
            os.print(Hex.toString(this.pstrQRCode));
            os.println(',');
        }
        if (this.piMdse != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("piMdse = ");
            os.print(this.piMdse.toString());
            os.println(',');
        }
        if (this.piMarque != null) {
            for (ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("piMarque = ");
            os.print(this.piMarque.toString());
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
     * Renders at indent 0 into an in-memory stream; baos.toString() turns the bytes into text with
     * the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream   baos = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(baos);

        print(ps);
        ps.close();
        return(baos.toString());
    }
}
