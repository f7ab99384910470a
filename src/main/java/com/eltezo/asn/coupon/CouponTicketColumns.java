/*
 * Carries one ASN.1 ENUMERATED value, with the constants ITICKET through IDOC naming codes 1 to 6.
 * encode and decode pass the int straight through, and print shows only the bare number.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponTicketColumns implements ASN1Type {
    public static final int ITICKET = 1;
    public static final int IRULE = 2;
    public static final int ISTATUS = 3;
    public static final int IUSER = 4;
    public static final int ICTIME = 5;
    public static final int IDOC = 6;

    /**
     * value is never checked against the constants. Any int is encoded as given, decode stores
     * whatever the decoder returns, and a default-constructed object holds 0, which matches none
     * of them.
     */
    public int value;

    public CouponTicketColumns() {
    }

    public CouponTicketColumns(int arg) {
        value = arg;
    }

    public CouponTicketColumns(CouponTicketColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        os.print(value);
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
