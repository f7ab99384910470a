/*
 * Carries eleven optional values in one ASN.1 SEQUENCE, where null means the value is left out.
 * encode writes only the non-null fields, each under its own tag (2,n) with n running from 0 to
 * 10. decode probes the same tags in the same order and builds a field only when its tag is next.
 * print lists the present fields, and the copy constructor duplicates them.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.math.BigInteger;

public class FashionActivityCondition implements ASN1Type {

    /**
     * Every field starts null. A null field is neither encoded nor printed, and decode leaves it
     * untouched when its tag is missing.
     */
    public BigInteger             piActivity = null;
    public FashionType              piType   = null;
    public byte[]                 pstrName   = null;
    public BigInteger             piUser     = null;
    public BigInteger             piMdse     = null;
    public XIntervalInt32         piQuantity = null;
    public XIntervalDate          piCTime    = null;
    public XIntervalDateEx        piDTime    = null;
    public XIntervalDate          piETime    = null;
    public XDBRowLimit            pLimit     = null;
    public XDBOrderList           plstOrder  = null;

    public FashionActivityCondition () {
    }

    /**
     * Nested values get their own objects through their copy constructors and pstrName gets a new
     * array. The immutable BigInteger fields are shared, and fields that are null in arg stay
     * null.
     */
    public FashionActivityCondition (FashionActivityCondition arg) {

        if (arg.piActivity != null) {
             piActivity = arg.piActivity;
        }
        if (arg.piType != null) {
             piType = new FashionType(arg.piType);
        }
        if (arg.pstrName != null) {
             pstrName = new byte[arg.pstrName.length];
             System.arraycopy(arg.pstrName,0,pstrName,0,arg.pstrName.length);
        }
        if (arg.piUser != null) {
             piUser = arg.piUser;
        }
        if (arg.piMdse != null) {
             piMdse = arg.piMdse;
        }
        if (arg.piQuantity != null) {
             piQuantity = new XIntervalInt32(arg.piQuantity);
        }
        if (arg.piCTime != null) {
             piCTime = new XIntervalDate(arg.piCTime);
        }
        if (arg.piDTime != null) {
             piDTime = new XIntervalDateEx(arg.piDTime);
        }
        if (arg.piETime != null) {
             piETime = new XIntervalDate(arg.piETime);
        }
        if (arg.pLimit != null) {
             pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
             plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    /**
     * encode and decode must list the fields in the same order, since decode checks for each tag
     * one after another.
     */
    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {

            int seq_nr = enc.encodeSequence();

        // Example: with only piUser set to 5, the sequence holds one INTEGER under tag (2,3), and
        // decoding it leaves every other field null.
        if (piActivity != null) {
            // The implicit tag is set directly before the write it retags, so nothing else may be
            // encoded in between.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
            enc.encodeInteger(piActivity);
        }

        if (piType != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
            piType.encode(enc);
        }

        if (pstrName != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
            enc.encodeOctetString(pstrName);
        }

        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
            enc.encodeInteger(piUser);
        }

        if (piMdse != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
            enc.encodeInteger(piMdse);
        }

        if (piQuantity != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
            piQuantity.encode(enc);
        }

        if (piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,6));
            piCTime.encode(enc);
        }

        // piDTime is the one field wrapped with an explicit tag. encodeExplicit opens an outer
        // (2,7) element and returns a number that endOf uses to close it, so the value keeps its
        // own tag inside the wrapper.
        if (piDTime != null) {
            int ex_id_piDTime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2,7));
            piDTime.encode(enc);
            enc.endOf(ex_id_piDTime1);
        }

        if (piETime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,8));
            piETime.encode(enc);
        }

        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,9));
            pLimit.encode(enc);
        }

        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,10));
            plstOrder.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    /**
     * Fields already set on this object are not cleared first. A field whose tag is absent keeps
     * its old value, and on a fresh object it stays null.
     */
    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {

        int seq_nr = dec.decodeSequence();

        // A false result from nextIsOptional means the element with this tag is next, so it is
        // read. A true result means it was omitted and the field is left alone.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
            piActivity = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
            // Nested values are created only when present, which keeps null as the marker for an
            // absent field.
            piType = new FashionType();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
            piType.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
            pstrName = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
            piUser = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
            piMdse = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
            piQuantity.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
            piCTime.decode(dec);
        }

        // Mirrors the explicit wrapping in encode: decodeExplicit enters the (2,7) element,
        // piDTime decodes inside it, and endOf must get that same number to leave it.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,7))) {
            piDTime = new XIntervalDateEx();
            int ex_id_piDTime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2,7));
            piDTime.decode(dec);
            dec.endOf(ex_id_piDTime1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,8))) {
            piETime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,8));
            piETime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,9))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,9));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,10))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,10));
            plstOrder.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    /**
     * Only non-null fields are printed, each on a line indented by indent+2 spaces, and every
     * field but plstOrder ends with a comma. At indent 0 with only piUser set to 5, the output is
     * the header line, then '  piUser = 5,', then '}' on the next line.
     */
    public void print(java.io.PrintStream os,int indent) {

        int ii;
        os.println("{ -- SEQUENCE --");

        if (piActivity != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piActivity = ");
            os.print(piActivity.toString());
            os.println(',');
        }

        if (piType != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piType = ");
            piType.print(os,indent+2);
            os.println(',');
        }

        if (pstrName != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("pstrName = ");
            os.print(Hex.toString(pstrName));
            os.println(',');
        }

        if (piUser != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }

        if (piMdse != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piMdse = ");
            os.print(piMdse.toString());
            os.println(',');
        }

        if (piQuantity != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piQuantity = ");
            piQuantity.print(os,indent+2);
            os.println(',');
        }

        if (piCTime != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piCTime = ");
            piCTime.print(os,indent+2);
            os.println(',');
        }

        if (piDTime != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piDTime = ");
            piDTime.print(os,indent+2);
            os.println(',');
        }

        if (piETime != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piETime = ");
            piETime.print(os,indent+2);
            os.println(',');
        }

        if (pLimit != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("pLimit = ");
            pLimit.print(os,indent+2);
            os.println(',');
        }

        if (plstOrder != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("plstOrder = ");
            plstOrder.print(os,indent+2);
            // plstOrder is printed last, so it alone ends with a plain newline instead of a comma.
            os.println();
        }

        // The closing brace gets indent spaces so it lines up with the line of the enclosing
        // field.
        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Captures print at indent 0 in memory, and the bytes become a String with the platform
     * default charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
