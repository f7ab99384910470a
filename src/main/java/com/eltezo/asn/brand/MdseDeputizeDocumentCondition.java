/*
 * Holds a set of search criteria and converts it to and from an ASN.1 SEQUENCE through the
 * com.ibm.asn1 encoder and decoder, or renders it as indented text. Every field is optional: null
 * means absent, encode skips it, and decode sets it only when the next element carries its tag.
 * Each field has a fixed tag, (2, 1) through (2, 14) in declaration order. Encode and decode must
 * visit the fields in that same ascending order because the decoder only ever looks at the next
 * element. toString goes through print, so both produce the same text.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentCondition implements com.ibm.asn1.ASN1Type {

    /**
     * Integer criteria are kept as BigInteger, the type that encodeInteger takes and decodeInteger
     * returns; null means the criterion is not set.
     */
    public java.math.BigInteger piVendee = null;
    public java.math.BigInteger piVender = null;
    public java.math.BigInteger piBrand = null;
    /**
     * Text criteria are raw bytes sent as OCTET STRINGs; no character set is applied here, and
     * print shows them as hex.
     */
    public byte[] pstrName = null;
    public byte[] pstrMobile = null;
    public byte[] pstrWeChat = null;
    public byte[] pstrAddress = null;
    public byte[] pstrIDCode = null;
    /**
     * Nested criteria types write and read their own content through their encode and decode,
     * after this class has set the tag for them.
     */
    public com.eltezo.asn.common.XInt32List plstStatus = null;
    public com.eltezo.asn.common.XIntervalDate piCTime = null;
    public java.math.BigInteger piEmployee = null;
    public com.eltezo.asn.common.XIntervalDateEx piETime = null;
    public com.eltezo.asn.common.XDBRowLimit pLimit = null;
    public com.eltezo.asn.common.XDBOrderList plstOrder = null;

    public MdseDeputizeDocumentCondition() {
    }

    /**
     * Fields that are null in arg stay null here. BigInteger values are shared, which is harmless
     * because BigInteger is immutable. Byte arrays are duplicated with arraycopy, so editing the
     * bytes of one object does not reach the other. Nested objects go through their own copy
     * constructors. arg itself must not be null.
     */
    public MdseDeputizeDocumentCondition(MdseDeputizeDocumentCondition arg) {
        if (arg.piVendee != null)
            piVendee = (arg.piVendee);
        if (arg.piVender != null)
            piVender = (arg.piVender);
        if (arg.piBrand != null)
            piBrand = (arg.piBrand);
        if (arg.pstrName != null) {
            pstrName = new byte[arg.pstrName.length];
            System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
        }
        if (arg.pstrMobile != null) {
            pstrMobile = new byte[arg.pstrMobile.length];
            System.arraycopy(arg.pstrMobile, 0, pstrMobile, 0, arg.pstrMobile.length);
        }
        if (arg.pstrWeChat != null) {
            pstrWeChat = new byte[arg.pstrWeChat.length];
            System.arraycopy(arg.pstrWeChat, 0, pstrWeChat, 0, arg.pstrWeChat.length);
        }
        if (arg.pstrAddress != null) {
            pstrAddress = new byte[arg.pstrAddress.length];
            System.arraycopy(arg.pstrAddress, 0, pstrAddress, 0, arg.pstrAddress.length);
        }
        if (arg.pstrIDCode != null) {
            pstrIDCode = new byte[arg.pstrIDCode.length];
            System.arraycopy(arg.pstrIDCode, 0, pstrIDCode, 0, arg.pstrIDCode.length);
        }
        if (arg.plstStatus != null)
            plstStatus = (new com.eltezo.asn.common.XInt32List(arg.plstStatus));
        if (arg.piCTime != null)
            piCTime = (new com.eltezo.asn.common.XIntervalDate(arg.piCTime));
        if (arg.piEmployee != null)
            piEmployee = (arg.piEmployee);
        if (arg.piETime != null)
            piETime = (new com.eltezo.asn.common.XIntervalDateEx(arg.piETime));
        if (arg.pLimit != null)
            pLimit = (new com.eltezo.asn.common.XDBRowLimit(arg.pLimit));
        if (arg.plstOrder != null)
            plstOrder = (new com.eltezo.asn.common.XDBOrderList(arg.plstOrder));
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
        // encodeSequence opens the outer SEQUENCE and returns a handle; the endOf call at the end
        // needs it to close the sequence, and every field below is written inside it.
        int seq_nr = enc.encodeSequence();
        if (piVendee != null) {

            // nextIsImplicit replaces the INTEGER's own tag with (2, 1) for the next element only,
            // which lets a reader tell which optional field follows; it must come right before the
            // value it tags.
            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piVendee);

        }
        if (piVender != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piVender);

        }
        if (piBrand != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
            enc.encodeInteger(piBrand);

        }
        if (pstrName != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 4));
            enc.encodeOctetString(pstrName);

        }
        if (pstrMobile != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 5));
            enc.encodeOctetString(pstrMobile);

        }
        if (pstrWeChat != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 6));
            enc.encodeOctetString(pstrWeChat);

        }
        if (pstrAddress != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 7));
            enc.encodeOctetString(pstrAddress);

        }
        if (pstrIDCode != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 8));
            enc.encodeOctetString(pstrIDCode);

        }
        if (plstStatus != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 9));
            plstStatus.encode(enc);

        }
        if (piCTime != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 10));
            piCTime.encode(enc);

        }
        if (piEmployee != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 11));
            enc.encodeInteger(piEmployee);

        }
        if (piETime != null) {

            // piETime is the only explicitly tagged field. encodeExplicit writes an outer (2, 12)
            // wrapper around piETime's own encoding, and the handle it returns must be closed with
            // endOf before the next field is written. decode mirrors this with decodeExplicit.
            int ex_id_piETime1 = enc.encodeExplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 12));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
        }
        if (pLimit != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 13));
            pLimit.encode(enc);

        }
        if (plstOrder != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 14));
            plstOrder.encode(enc);

        }
        // Closing last finishes the SEQUENCE opened by encodeSequence, after all present fields
        // are written.
        enc.endOf(seq_nr);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
        // Fields are read in the same ascending tag order that encode writes them. For each field,
        // nextIsOptional is checked with its tag, and the field is decoded only when that returns
        // false; otherwise it keeps its current value, which is null on a fresh object. Example:
        // input holding only tags 3 and 13 sets piBrand and pLimit and leaves the other twelve
        // fields untouched.
        int seq_nr = dec.decodeSequence();
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1))) {

            // The tag is stated again with nextIsImplicit so that decodeInteger accepts (2, 1) in
            // place of the usual INTEGER tag.
            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
            piVendee = dec.decodeInteger();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
            piVender = dec.decodeInteger();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
            piBrand = dec.decodeInteger();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 4))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 4));
            pstrName = dec.decodeOctetString();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 5))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 5));
            pstrMobile = dec.decodeOctetString();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 6))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 6));
            pstrWeChat = dec.decodeOctetString();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 7))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 7));
            pstrAddress = dec.decodeOctetString();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 8))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 8));
            pstrIDCode = dec.decodeOctetString();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 9))) {
            // Nested objects are created only after their tag is seen, so absent ones stay null;
            // the new object then fills itself from the stream.
            plstStatus = new com.eltezo.asn.common.XInt32List();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 9));
            plstStatus.decode(dec);

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 10))) {
            piCTime = new com.eltezo.asn.common.XIntervalDate();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 10));
            piCTime.decode(dec);

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 11))) {

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 11));
            piEmployee = dec.decodeInteger();

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 12))) {
            piETime = new com.eltezo.asn.common.XIntervalDateEx();

            // decodeExplicit enters the (2, 12) outer wrapper, piETime decodes the value inside
            // it, and endOf then leaves the wrapper, matching the encodeExplicit and endOf pair in
            // encode.
            int ex_id_piETime1 = dec.decodeExplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 12));
            piETime.decode(dec);
            dec.endOf(ex_id_piETime1);
        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 13))) {
            pLimit = new com.eltezo.asn.common.XDBRowLimit();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 13));
            pLimit.decode(dec);

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 14))) {
            plstOrder = new com.eltezo.asn.common.XDBOrderList();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 14));
            plstOrder.decode(dec);

        }
        // Closes the sequence opened by decodeSequence, using the handle it returned.
        dec.endOf(seq_nr);
    }

    /**
     * Writes the header line, then one line per non-null field indented by indent + 2 spaces, then
     * indent spaces and a closing brace with no newline, so a caller can follow it with a comma.
     * With indent 0, fields start at column 2, and a nested object printed with indent 2 puts its
     * own fields at column 4 and its closing brace at column 2.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        if (piVendee != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piVendee = ");

            os.print(piVendee.toString());

            os.println(',');
        }
        if (piVender != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piVender = ");

            os.print(piVender.toString());

            os.println(',');
        }
        if (piBrand != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piBrand = ");

            os.print(piBrand.toString());

            os.println(',');
        }
        if (pstrName != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pstrName = ");

            // Octet strings print as hex through com.ibm.util.Hex, not as text.
            os.print(com.ibm.util.Hex.toString(pstrName));

            os.println(',');
        }
        if (pstrMobile != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pstrMobile = ");

            os.print(com.ibm.util.Hex.toString(pstrMobile));

            os.println(',');
        }
        if (pstrWeChat != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pstrWeChat = ");

            os.print(com.ibm.util.Hex.toString(pstrWeChat));

            os.println(',');
        }
        if (pstrAddress != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pstrAddress = ");

            os.print(com.ibm.util.Hex.toString(pstrAddress));

            os.println(',');
        }
        if (pstrIDCode != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pstrIDCode = ");

            os.print(com.ibm.util.Hex.toString(pstrIDCode));

            os.println(',');
        }
        if (plstStatus != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("plstStatus = ");

            // The nested print starts on this same line after the label and stops right after its
            // closing brace, so the comma that follows lands next to that brace.
            plstStatus.print(os, indent + 2);

            os.println(',');
        }
        if (piCTime != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piCTime = ");

            piCTime.print(os, indent + 2);

            os.println(',');
        }
        if (piEmployee != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piEmployee = ");

            os.print(piEmployee.toString());

            os.println(',');
        }
        if (piETime != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piETime = ");

            piETime.print(os, indent + 2);

            os.println(',');
        }
        if (pLimit != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pLimit = ");

            pLimit.print(os, indent + 2);

            os.println(',');
        }
        if (plstOrder != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("plstOrder = ");

            plstOrder.print(os, indent + 2);

            // plstOrder, the last field, ends its line without a comma.
            os.println();
        }
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Builds the text by printing into an in-memory buffer. Closing the PrintStream flushes it,
     * and baos.toString decodes the bytes with the platform default charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
