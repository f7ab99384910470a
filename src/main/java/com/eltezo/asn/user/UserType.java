/*
 * Wraps one int as an ASN.1 ENUMERATED, with INORMAL and IVIRTUAL as its named values. encode and
 * decode move value unchanged, and print writes it as a bare number, not a name.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class UserType implements ASN1Type {
    public static final int INORMAL = 1;
    public static final int IVIRTUAL = 2;
    
    public int value;
    
    /**
     * Leaves value at 0, which matches neither named constant.
     */
    public UserType() {
    }
    
    public UserType(int v) {
        this.value = v;
    }
    
    public UserType(UserType src) {
        value = src.value;
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }
    
    /**
     * Any decoded number is stored as it is; nothing checks it against INORMAL or IVIRTUAL.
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
