/*
 * Wraps a single int sent as an ASN.1 ENUMERATED, with constants 1 to 4 naming the values the
 * class defines. encode writes value as it stands and decode overwrites it, with no check that it
 * is one of the constants.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class FriendColumns implements ASN1Type {

    /**
     * Starts at 0 when built with the no-argument constructor, which matches none of the constants
     * below.
     */
    public int value;

    public static final int IUSER = 1;

    public static final int IFRIEND = 2;

    public static final int IALIAS = 3;

    public static final int IDESC = 4;

    public FriendColumns() {

    }

    public FriendColumns(int arg) {
        this.value = arg;
    }

    public FriendColumns(FriendColumns arg) {
        this.value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    public void print(java.io.PrintStream os, int indent) {
        // Prints the bare number and ignores indent, since the value fits on one line.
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

}
