/*
 * Pairs a CouponRule with an MdseBrand and moves them as one ASN.1 SEQUENCE. encode and decode
 * both handle basic and then brand inside a sequence that endOf closes, so the two methods must
 * keep the same order. print writes the same two fields as an indented text block, and toString
 * captures that text.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponRuleExt implements ASN1Type {
    public CouponRule basic = new CouponRule();
    public MdseBrand brand = new MdseBrand();

    public CouponRuleExt() {
    }

    /**
     * Each member is built anew through its own copy constructor rather than shared with arg.
     */
    public CouponRuleExt(CouponRuleExt arg) {
        basic = new CouponRule(arg.basic);
        brand = new MdseBrand(arg.brand);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        basic.encode(enc);
        brand.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        basic.decode(dec);
        brand.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Fields are printed at indent+2, and that value is passed down so nested blocks sit one level
     * deeper. The closing brace gets no newline, so an enclosing print decides what follows it.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("basic = ");
        basic.print(os,indent+2);
        os.println(',');
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("brand = ");
        brand.print(os,indent+2);
        os.println();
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
