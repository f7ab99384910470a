/*
 * Wraps the single XInt64 field iRule in an ASN.1 SEQUENCE so it can be encoded, decoded and
 * printed as a record. encode and decode open and close the sequence around that field in the same
 * way.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponRuleHdr implements ASN1Type {
    public XInt64 iRule = new XInt64();

    public CouponRuleHdr() {
    }

    public CouponRuleHdr(CouponRuleHdr arg) {
        // iRule is built anew through XInt64's copy constructor and is not shared with arg.
        iRule = new XInt64(arg.iRule);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        iRule.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iRule.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
        os.print("iRule = ");
        iRule.print(os,indent+2);
        os.println();
        for (ii=0 ; ii<indent ; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        // print writes into an in-memory buffer. Closing the PrintStream flushes it before the
        // bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
