/*
 * Represents VirtualChild, a SEQUENCE of seven required members followed by three optional ones.
 * The required members are a header, five INTEGERs and a creation XDate, and they are written and
 * read untagged in a fixed order. The optional piSTime, piStocker and piETime use context tags
 * [0], [1] and [2] and are present only when non-null. encode and decode follow the same order,
 * print writes the indented text form, and toString captures it.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN1            : VirtualChild ::= SEQUENCE {
 *     header                      VirtualChildHdr,
 *     iBrand                      Integer,
 *     iTransfer                   Integer,
 *     iReceiver                   Integer,
 *     iQuantity                   Integer,
 *     iCTime                      XDate,
 *     iStaff                      Integer,
 *     piSTime                     [0] IMPLICIT XDate OPTIONAL,
 *     piStocker                   [1] IMPLICIT Integer OPTIONAL,
 *     piETime                     [2] IMPLICIT XDate OPTIONAL }
 */
public class VirtualChild implements ASN1Type
{
    /**
     * header and iCTime are built up front because decode fills them in place. The required
     * BigIntegers start as null and must be set before encode or print. The last three fields stay
     * null when the member is absent.
     */
    public VirtualChildHdr    header          = new VirtualChildHdr();
    public BigInteger         iBrand;
    public BigInteger         iTransfer;
    public BigInteger         iReceiver;
    public BigInteger         iQuantity;
    public XDate              iCTime          = new XDate();
    public BigInteger         iStaff;
    public XDate              piSTime         = null;
    public BigInteger         piStocker       = null;
    public XDate              piETime         = null;

    /**
        Default constructor.
    */
    public VirtualChild()
    {
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualChild defining the value to be copied.
    */
    public VirtualChild(VirtualChild arg)
    {
        // Nested structures are copied through their types' copying constructors. BigIntegers are
        // shared, since they are immutable. The optional fields are copied only when set in arg.
        this.header = new VirtualChildHdr(arg.header);
        this.iBrand = arg.iBrand;
        this.iTransfer = arg.iTransfer;
        this.iReceiver = arg.iReceiver;
        this.iQuantity = arg.iQuantity;
        this.iCTime = new XDate(arg.iCTime);
        this.iStaff = arg.iStaff;
        if (arg.piSTime != null) {
            this.piSTime = new XDate(arg.piSTime);
        }
        if (arg.piStocker != null) {
            this.piStocker = arg.piStocker;
        }
        if (arg.piETime != null) {
            this.piETime = new XDate(arg.piETime);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // The required part carries no tags, so decode has to read it in exactly this order. The
        // four INTEGERs in particular can only be told apart by their position.
        this.header.encode(enc);
        enc.encodeInteger(this.iBrand);
        enc.encodeInteger(this.iTransfer);
        enc.encodeInteger(this.iReceiver);
        enc.encodeInteger(this.iQuantity);
        this.iCTime.encode(enc);
        enc.encodeInteger(this.iStaff);
        // These tags [0] to [2] belong to this SEQUENCE alone. Because each optional member has
        // its own tag, any of them can be left out and the decoder can still identify the rest.
        if (this.piSTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            this.piSTime.encode(enc);
        }
        if (this.piStocker != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(this.piStocker);
        }
        if (this.piETime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            this.piETime.encode(enc);
        }
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        this.header.decode(dec);
        this.iBrand = dec.decodeInteger();
        this.iTransfer = dec.decodeInteger();
        this.iReceiver = dec.decodeInteger();
        this.iQuantity = dec.decodeInteger();
        this.iCTime.decode(dec);
        this.iStaff = dec.decodeInteger();
        // The required members have already been read, so any element left before the end of the
        // SEQUENCE must be one of the tagged optional ones, checked in tag order.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            // The XDate is created only when its tag is present. An absent member leaves the field
            // unchanged.
            this.piSTime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            this.piSTime.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            this.piStocker = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            this.piETime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            this.piETime.decode(dec);
        }
        dec.endOf(seq_nr);

    }

    public void print(PrintStream os, int indent)
    {
        // The required members are printed without null checks, so a null required BigInteger
        // causes a NullPointerException.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("header = ");
        this.header.print(os, indent+2);
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iBrand = ");
        os.print(this.iBrand.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iTransfer = ");
        os.print(this.iTransfer.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iReceiver = ");
        os.print(this.iReceiver.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iQuantity = ");
        os.print(this.iQuantity.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iCTime = ");
        this.iCTime.print(os, indent+2);
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iStaff = ");
        os.print(this.iStaff.toString());
        os.println(',');
        // Each optional member prints only when non-null and ends with a comma, except piETime,
        // which is last. When piETime is absent, the line before it keeps its comma.
        if (this.piSTime != null) {
            for (ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piSTime = ");
            this.piSTime.print(os, indent+2);
            os.println(',');
        }
        if (this.piStocker != null) {
            for (ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piStocker = ");
            os.print(this.piStocker.toString());
            os.println(',');
        }
        if (this.piETime != null) {
            for (ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("piETime = ");
            this.piETime.print(os, indent+2);
            os.println();
        }
        // The closing brace uses the caller's indent and has no newline, so an enclosing print can
        // add a comma after it.
        for (ii=0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');

    }

    public void print(PrintStream os){
        print(os,0);
    }

    public String toString()
    {
        // Runs print at indent 0 into a byte buffer. The stream is closed to flush it, and the
        // buffer is then decoded with the platform's default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}//end of VirtualChild
