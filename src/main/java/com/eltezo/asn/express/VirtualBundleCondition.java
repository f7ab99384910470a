/*
 * Represents the VirtualBundleCondition record from the ASN.1 schema above. Its eight members are
 * all optional, and a member counts as absent when its field is null. encode writes only the
 * non-null members, each under its own context tag from [0] to [7] in schema order. decode checks
 * for each tag in the same order and fills only the fields it finds. print writes an indented text
 * form of the present members, and toString reuses print to build a String.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN1            : VirtualBundleCondition ::= SEQUENCE {
 *     piBrand                     [0] IMPLICIT Integer OPTIONAL,
 *     piTransfer                  [1] IMPLICIT Integer OPTIONAL,
 *     piReceiver                  [2] IMPLICIT Integer OPTIONAL,
 *     piQuantity                  [3] IMPLICIT XIntervalInt32 OPTIONAL,
 *     piBeginTime                 [4] IMPLICIT XIntervalDate OPTIONAL,
 *     piEndTime                   [5] IMPLICIT XIntervalDate OPTIONAL,
 *     pLimit                      [6] IMPLICIT XDBRowLimit OPTIONAL,
 *     plstOrder                   [7] IMPLICIT XDBOrderList OPTIONAL }
 */
public class VirtualBundleCondition implements ASN1Type
{
    /**
     * Each field starts as null, and null is the only marker of absence that encode, decode and
     * print look at. Setting a field to a value makes encode write it under that field's tag.
     */
    public BigInteger         piBrand         = null;
    public BigInteger         piTransfer      = null;
    public BigInteger         piReceiver      = null;
    public XIntervalInt32     piQuantity      = null;
    public XIntervalDate      piBeginTime     = null;
    public XIntervalDate      piEndTime       = null;
    public XDBRowLimit        pLimit          = null;
    public XDBOrderList       plstOrder       = null;

    /**
        Default constructor.
    */
    public VirtualBundleCondition()
    {
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualBundleCondition defining the value to be copied.
    */
    public VirtualBundleCondition(VirtualBundleCondition arg)
    {
        // Absent members stay null in the copy. BigInteger values are shared, which is enough
        // because BigInteger is immutable. Each nested structure gets a new object from its own
        // type's copying constructor, so the copy does not point at the same nested objects.
        if (arg.piBrand != null) {
            this.piBrand = arg.piBrand;
        }
        if (arg.piTransfer != null) {
            this.piTransfer = arg.piTransfer;
        }
        if (arg.piReceiver != null) {
            this.piReceiver = arg.piReceiver;
        }
        if (arg.piQuantity != null) {
            this.piQuantity = new XIntervalInt32(arg.piQuantity);
        }
        if (arg.piBeginTime != null) {
            this.piBeginTime = new XIntervalDate(arg.piBeginTime);
        }
        if (arg.piEndTime != null) {
            this.piEndTime = new XIntervalDate(arg.piEndTime);
        }
        if (arg.pLimit != null) {
            this.pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            this.plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // The number returned here identifies the open SEQUENCE and must be passed to endOf at the
        // end, after every member has been written.
        int seq_nr = enc.encodeSequence();
        if (this.piBrand != null) {
            // makeTag(2, n) builds the context-specific tag [n]; tag class 2 is the context class
            // in BER. nextIsImplicit has to come right before the value is encoded so that this
            // tag replaces the value's own universal tag. Without it a decoder could not tell
            // piBrand, piTransfer and piReceiver apart when some are left out, because all three
            // are INTEGERs.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(this.piBrand);
        }
        if (this.piTransfer != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(this.piTransfer);
        }
        if (this.piReceiver != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(this.piReceiver);
        }
        if (this.piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            this.piQuantity.encode(enc);
        }
        if (this.piBeginTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            this.piBeginTime.encode(enc);
        }
        if (this.piEndTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            this.piEndTime.encode(enc);
        }
        if (this.pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            this.pLimit.encode(enc);
        }
        if (this.plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            this.plstOrder.encode(enc);
        }
        // Closes the SEQUENCE opened above. This applies even when every field is null, so the
        // result is an empty SEQUENCE rather than nothing.
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // Going by this code, nextIsOptional returns false when the next element carries the given
        // tag, that is, when the member is present. The checks run from [0] to [7], matching the
        // order encode writes them.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.piBrand = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            this.piTransfer = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            this.piReceiver = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            // The nested object is created before its contents are read, because its decode method
            // fills an existing instance. When the tag is missing, the field is not touched.
            this.piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            this.piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            this.piBeginTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            this.piBeginTime.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            this.piEndTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            this.piEndTime.decode(dec);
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
        // Ends the SEQUENCE using the number returned by decodeSequence.
        dec.endOf(seq_nr);

    }

    public void print(PrintStream os, int indent)
    {
        // Each present member goes on its own line, indented by indent+2 and ending in a comma,
        // except plstOrder, which gets no comma. For example, with only piBrand = 5 and indent 0
        // the output is "{ -- SEQUENCE --", then "  piBrand = 5,", then "}".
        os.println("{ -- SEQUENCE --");
        if (this.piBrand != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piBrand = ");
            os.print(this.piBrand.toString());
            os.println(',');
        }
        if (this.piTransfer != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piTransfer = ");
            os.print(this.piTransfer.toString());
            os.println(',');
        }
        if (this.piReceiver != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piReceiver = ");
            os.print(this.piReceiver.toString());
            os.println(',');
        }
        if (this.piQuantity != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piQuantity = ");
            // A nested value is given indent+2, so its own closing brace lines up with this
            // member's name.
            this.piQuantity.print(os, indent+2);
            os.println(',');
        }
        if (this.piBeginTime != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piBeginTime = ");
            this.piBeginTime.print(os, indent+2);
            os.println(',');
        }
        if (this.piEndTime != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piEndTime = ");
            this.piEndTime.print(os, indent+2);
            os.println(',');
        }
        if (this.pLimit != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("pLimit = ");
            this.pLimit.print(os, indent+2);
            os.println(',');
        }
        if (this.plstOrder != null) {
            for (int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("plstOrder = ");
            this.plstOrder.print(os, indent+2);
            os.println();
        }
        // The closing brace uses the caller's indent and is not followed by a newline. The caller
        // decides what comes next, for example a comma from an enclosing print.
        for (int ii=0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');

    }

    public void print(PrintStream os){
        print(os,0);
    }

    public String toString()
    {
        // Prints into an in-memory buffer with indent 0. Closing the PrintStream flushes it before
        // the buffer is turned into a String with the platform's default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}//end of VirtualBundleCondition
