/*
 * Wraps one int as an ASN.1 ENUMERATED value whose named values are the constants 1 to 7. encode
 * and decode pass value straight through, and print writes only the number.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ActivityTicketColumns implements ASN1Type {
    public static final int ITICKET = 1;
    public static final int IACTIVITY = 2;
    public static final int IUSER = 3;
    public static final int IDOC = 4;
    public static final int ICTIME = 5;
    public static final int ITIME = 6;
    public static final int IATTACH = 7;

    public ActivityTicketColumns() {
        value = 0;
    }

    /**
     * Accepts any int; nothing checks that it matches a constant, so encode writes whatever is
     * stored.
     */
    public ActivityTicketColumns(int copyFrom) {
        value = copyFrom;
    }

    public ActivityTicketColumns(ActivityTicketColumns copyFrom) {
        value = copyFrom.value;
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
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * Defaults to 0, which matches none of the constants.
     */
    public int value;
}
