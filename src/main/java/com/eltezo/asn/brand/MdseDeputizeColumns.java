/*
 * Wraps one int that is encoded and decoded as an ASN.1 ENUMERATED value, with named constants 1
 * to 6 for the values it is meant to hold. print and toString show the raw number.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class MdseDeputizeColumns implements ASN1Type {

    final static public int  IVENDEE  = 1;
    final static public int  IVENDER  = 2;
    final static public int  IBRAND   = 3;
    final static public int  IQUANTITY= 4;
    final static public int  ICTIME   = 5;
    final static public int  IETIME   = 6;
    /**
     * No check ties this to the constants above: any int is written as it is, and decode accepts
     * whatever number arrives.
     */
    public int  value;

    public MdseDeputizeColumns () { }

    public MdseDeputizeColumns (int arg) {
        value = arg;
    }

    public MdseDeputizeColumns (MdseDeputizeColumns arg) {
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
