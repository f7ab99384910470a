/*
 * Holds one int as an ASN.1 enumeration, with named constants IANDROID = 1 and IIOS = 2. encode
 * and decode pass value through unchanged, and none of the methods checks it against the
 * constants. A new instance made with the no-argument constructor holds 0.
 */
package com.eltezo.asn.wechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MobileOSType implements ASN1Type {

    public static final int IANDROID = 1;
    public static final int IIOS = 2;

    public int              value;

    public MobileOSType() {
    }

    public MobileOSType(int other) {
        this.value = other;
    }

    public MobileOSType(MobileOSType other) {
        this.value = other.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * Prints only the number and ignores indent, so the value stays on the parent's line.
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
