/*
 * Wraps one int encoded as an ASN.1 ENUMERATED value, with constants 1 to 8 giving names to eight
 * values.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class MonthBonusColumns
    implements ASN1Type
{
    public static final int IUSER        = 1;
    public static final int IMONTH       = 2;
    public static final int IMONEY       = 3;
    public static final int IRANKMONEY   = 4;
    public static final int IBONUSALL    = 5;
    public static final int IRANKBONUSALL = 6;
    public static final int IBONUSNET    = 7;
    public static final int IRANKBONUSNET = 8;

    /**
     * Starts at 0 with the no-argument constructor, which matches none of the constants. decode
     * stores whatever the decoder returns without checking it against 1 to 8.
     */
    public int value;

    public MonthBonusColumns() {}

    public MonthBonusColumns(int arg) {
        value = arg;
    }

    public MonthBonusColumns(MonthBonusColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * Prints only the number, so IBONUSALL shows as 5; indent is ignored because the value fits on
     * one line.
     */
    public void print(java.io.PrintStream os, int indent) {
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

};
