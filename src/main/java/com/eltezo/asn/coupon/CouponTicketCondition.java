/*
 * Describes a ticket filter as an ASN.1 SEQUENCE whose eight fields are all optional, with null
 * meaning absent. encode writes only the non-null fields, in a fixed order, each under its own tag
 * makeTag(2, n) with n from 0 to 7. decode walks the same order, tests for each tag and creates a
 * field only when its tag is found. piDoc alone is wrapped in an explicit tag that must be opened
 * and closed around its value, while the others use implicit tags. print lists the non-null
 * fields.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CouponTicketCondition implements ASN1Type {
    /**
     * Every field starts null, so a new condition encodes as an empty SEQUENCE.
     */
    public XInt64 piTicket = null;
    public XInt64 piRule = null;
    public XInt32List plstStatus = null;
    /**
     * piUser is a plain BigInteger, not an ASN1Type, so encode, decode and print handle it inline
     * with encodeInteger, decodeInteger and toString.
     */
    public BigInteger piUser = null;
    public XIntervalDate piCTime = null;
    public XInt64Ex piDoc = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public CouponTicketCondition() {
    }

    /**
     * Only non-null fields are copied. Each one is rebuilt through its copy constructor except
     * piUser, whose immutable BigInteger is shared.
     */
    public CouponTicketCondition(CouponTicketCondition arg) {
        if(arg.piTicket != null) piTicket = new XInt64(arg.piTicket);
        if(arg.piRule != null) piRule = new XInt64(arg.piRule);
        if(arg.plstStatus != null) plstStatus = new XInt32List(arg.plstStatus);
        if(arg.piUser != null) piUser = arg.piUser;
        if(arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime);
        if(arg.piDoc != null) piDoc = new XInt64Ex(arg.piDoc);
        if(arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
        if(arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        // decode tests for each tag once, in this order, so encode and decode must list the fields
        // in the same sequence with the same tag numbers.
        if(piTicket != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piTicket.encode(enc);
        }
        if(piRule != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piRule.encode(enc);
        }
        if(plstStatus != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            plstStatus.encode(enc);
        }
        if(piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeInteger(piUser);
        }
        if(piCTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piCTime.encode(enc);
        }
        if(piDoc != null) {
            // Explicit tagging keeps piDoc's own encoding and wraps it in an outer element tagged
            // makeTag(2, 5). The id returned by encodeExplicit must go to endOf to close that
            // wrapper before the next field.
            int ex_id_piDoc1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            piDoc.encode(enc);
            enc.endOf(ex_id_piDoc1);
        }
        if(pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            pLimit.encode(enc);
        }
        if(plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // Each check runs against the decoder's current position. A field whose tag is absent is
        // left untouched, so decoding into a reused object keeps its older values for that field.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piTicket = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piTicket.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            piRule = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piRule.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            plstStatus = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            plstStatus.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piUser = dec.decodeInteger();
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piCTime.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            piDoc = new XInt64Ex();
            // This mirrors the wrapper written by encode: decodeExplicit enters the outer element
            // and endOf with its id leaves it, after which piDoc decodes its own inner encoding.
            int ex_id_piDoc1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
            piDoc.decode(dec);
            dec.endOf(ex_id_piDoc1);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            pLimit.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * With only piRule and pLimit set at indent 0, the output is the header line, then "  piRule =
     * " with its value and a comma, then "  pLimit = " with its value and a comma, then }. Only
     * plstOrder is followed by a plain newline.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        if(piTicket != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piTicket = ");
            piTicket.print(os,indent+2);
            os.println(',');
        }
        if(piRule != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piRule = ");
            piRule.print(os,indent+2);
            os.println(',');
        }
        if(plstStatus != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("plstStatus = ");
            plstStatus.print(os,indent+2);
            os.println(',');
        }
        if(piUser != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }
        if(piCTime != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os,indent+2);
            os.println(',');
        }
        if(piDoc != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os,indent+2);
            os.println(',');
        }
        if(pLimit != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os,indent+2);
            os.println(',');
        }
        if(plstOrder != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os,indent+2);
            os.println();
        }
        for (ii=0 ; ii<indent ; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
