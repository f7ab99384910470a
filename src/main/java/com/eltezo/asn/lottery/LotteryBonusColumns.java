/*
 * Wraps an int meant to hold one of the four column constants as an ASN.1 ENUMERATED, encoding,
 * decoding and printing just the number.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LotteryBonusColumns implements ASN1Type {
    /**
     * Column identifiers 1 to 4 that value is meant to hold.
     */
    public static final int        IBRAND = 1;
    public static final int        ILOTTERY = 2;
    public static final int        ILEVEL = 3;
    public static final int        IBONUS = 4;

    /**
     * Not checked against the constants on encode or decode; a default-constructed object holds 0,
     * which matches none of them.
     */
    public int  value;

    public LotteryBonusColumns() {}

    public LotteryBonusColumns(int arg) {
        value = arg;
    }

    public LotteryBonusColumns(LotteryBonusColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * Prints only the number, for example 3 for ILEVEL; indent is ignored because the value fits
     * on one line.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream  baos;
        PrintStream            ps;

        baos = new ByteArrayOutputStream();
        ps = new PrintStream(baos);
        print(ps);
        ps.close();

        return baos.toString();
    }
}
