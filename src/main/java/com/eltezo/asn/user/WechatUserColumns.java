/*
 * Wraps one int as an ASN.1 ENUMERATED, with IUSER, IUNIONID and IOPENID as its named values.
 * encode and decode pass value through unchanged, and print and toString show it as a plain
 * number.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserColumns implements ASN1Type {
    public static final int IUSER = 1;
    public static final int IUNIONID = 2;
    public static final int IOPENID = 3;
    
    public int value;
    
    /**
     * Leaves value at 0, which matches none of the three constants.
     */
    public WechatUserColumns() {
    }
    
    public WechatUserColumns(int v) {
        this.value = v;
    }
    
    public WechatUserColumns(WechatUserColumns src) {
        value = src.value;
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }
    
    /**
     * The decoded number is stored without checking it against the three named values.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }
    
    public void print(PrintStream os, int indent) {
        os.print(value);
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
