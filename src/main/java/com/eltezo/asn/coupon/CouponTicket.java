/*
 * Holds one ticket as an ASN.1 SEQUENCE of header, iRule, iStatus, iUser, iCTime and an optional
 * piDoc. encode and decode handle the fields in this same order, so a change to one must be made
 * to the other. piDoc is null when absent and is written under the implicit tag makeTag(2, 0),
 * which decode tests for. print lists the fields and skips piDoc when it is null.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CouponTicket implements ASN1Type {
    public CouponTicketHdr header = new CouponTicketHdr();
    public XInt64 iRule = new XInt64();
    public CouponTicketStatus iStatus = new CouponTicketStatus();
    /**
     * iUser starts null, and print calls iUser.toString() directly, so it must be set before
     * printing.
     */
    public BigInteger iUser;
    public XDate iCTime = new XDate();
    public XInt64 piDoc = null;

    public CouponTicket() {
    }

    /**
     * Every field except iUser is rebuilt through its copy constructor. iUser is an immutable
     * BigInteger, so sharing the reference is enough, and piDoc stays null when arg has none.
     */
    public CouponTicket(CouponTicket arg) {
        header = new CouponTicketHdr(arg.header);
        iRule = new XInt64(arg.iRule);
        iStatus = new CouponTicketStatus(arg.iStatus);
        iUser = arg.iUser;
        iCTime = new XDate(arg.iCTime);
        if(arg.piDoc != null) piDoc = new XInt64(arg.piDoc);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        iRule.encode(enc);
        iStatus.encode(enc);
        enc.encodeInteger(iUser);
        iCTime.encode(enc);
        if (piDoc != null) {
            // The tag given here must match the one decode checks with nextIsOptional.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piDoc.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iRule.decode(dec);
        iStatus.decode(dec);
        iUser = dec.decodeInteger();
        iCTime.decode(dec);
        // nextIsOptional is false when the next element carries tag (2, 0), meaning piDoc is
        // present. The same tag is then declared implicit before decoding. When piDoc is absent,
        // it keeps whatever value it had before decode.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piDoc.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("header = ");
        header.print(os,indent+2);
        os.println(',');
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("iRule = ");
        iRule.print(os,indent+2);
        os.println(',');
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("iStatus = ");
        iStatus.print(os,indent+2);
        os.println(',');
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("iCTime = ");
        iCTime.print(os,indent+2);
        os.println(',');
        if(piDoc != null) {
            for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os,indent+2);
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
