/*
 * Holds one ASN.1 ENUMERATED value that picks a merchandise, marque, spec or param column, coded 1
 * to 4 by the constants. encode and decode pass the int through the encoder's enumeration calls.
 * print and toString show it as a plain decimal number.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/*
 Definition : Merchandise columns in query result.
 */
public class MdseMarqueSpecColumns implements ASN1Type {

    // -- Constants
    final static  public int IMDSE = 1;
    final static  public int IMARQUE = 2;
    final static  public int ISPEC = 3;
    final static  public int IPARAM = 4;

    // -- Properties
    public int value;

    /**
    *  Constructor
    */
    public MdseMarqueSpecColumns() {
    }

    /**
     * The argument is stored as given and never checked against the constants, so a value such as
     * 7 is kept and encoded unchanged.
     */
    public MdseMarqueSpecColumns(int arg) {
        value = arg;
    }

    public MdseMarqueSpecColumns( MdseMarqueSpecColumns arg) {
        value = arg.value;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Overwrites value with whatever enumeration code arrives, again without a range check.
        value = dec.decodeEnumeration();
    }

    public void print(java.io.PrintStream os, int indent) {
        os.print(value);
    }

    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

    @Override
    public String toString() {
        // toString renders through print into an in-memory buffer, so a value of 3 yields the
        // string "3".
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
