/*
 * Holds one int as an ASN.1 enumeration, with named constants ITRADE = 1 and IBONUS = 2. Any int
 * is encoded as is and taken back unchanged on decode, and the no-argument constructor leaves
 * value at 0.
 */
package com.eltezo.asn.wechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WxPayType implements ASN1Type {

    public static final int ITRADE = 1;
    public static final int IBONUS = 2;

    public int              value;

    public WxPayType() {
    }

    public WxPayType(int other) {
        this.value = other;
    }

    public WxPayType(WxPayType other) {
        this.value = other.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * indent goes unused because the bare number fits on the caller's line; print(os) and toString
     * both come through here.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
