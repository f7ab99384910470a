/*
 * Wraps one int that goes to and from ASN.1 as an ENUMERATED value, with named constants 1 to 7
 * for the values it is meant to carry. encode and decode hand value straight to the library, and
 * print and toString show the bare number, not a constant name.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class MdseBrandColumns implements ASN1Type {

    final static public int  IBRAND = 1;
    final static public int  ILEVEL = 2;
    final static public int  IUSER  = 3;
    final static public int  INAME  = 4;
    final static public int  IIMAGE = 5;
    final static public int  IDESC = 6;
    final static public int  IWECHAT = 7;

    /**
     * Nothing checks this against the constants: encode writes whatever int is stored, and decode
     * stores whatever number the input holds.
     */
    public int  value;

    public MdseBrandColumns () { }

    public MdseBrandColumns (int arg) {
        value = arg;
    }

    public MdseBrandColumns (MdseBrandColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    public void print(java.io.PrintStream os,int indent) {
        os.print(value);
    }

    public void print(java.io.PrintStream os) {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
