/*
 * Wraps a single int as an ASN.1 ENUMERATED value whose named constants run from 1 to 12. encode
 * and decode pass the int straight to the library, and print shows the bare number.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

 public class FashionActivityColumns implements ASN1Type {
    public static final int IACTIVITY = 1;
    public static final int ITYPE     = 2;
    public static final int INAME     = 3;
    public static final int IUSER     = 4;
    public static final int IMDSE     = 5;
    public static final int IPOPUP    = 6;
    public static final int ILOGO     = 7;
    public static final int IIMAGE    = 8;
    public static final int IQUANTITY = 9;
    public static final int ICTIME    = 10;
    public static final int IDTIME    = 11;
    public static final int IETIME    = 12;

    /**
     * Leaves value at 0, which matches none of the constants.
     */
    public FashionActivityColumns() {
    }

    public FashionActivityColumns(int arg) {
       value = arg;
    }

    public FashionActivityColumns(FashionActivityColumns arg) {
       value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    /**
     * No range check is made, so any decoded integer is kept even when it is not one of the
     * constants.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * indent is unused because the value is printed as one number on one line.
     */
    public void print(java.io.PrintStream os,int indent) {
        os.print(value);
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
    public int value;
}
