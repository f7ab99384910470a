/*
 * Wraps an int column identifier, meant to be one of the twelve constants from IBRAND to IDESC, as
 * an ASN.1 ENUMERATED. encode, decode and print deal only with that number.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LotteryColumns implements ASN1Type {
    /**
     * Identifiers 1 to 12; the names ITITLE to IDESC follow the order of Lottery's fields from
     * strTitle to strDesc.
     */
    public static final int        IBRAND = 1;
    public static final int        ILOTTERY = 2;
    public static final int        ITITLE = 3;
    public static final int        ILIMIT = 4;
    public static final int        ITICKET = 5;
    public static final int        ITOTAL = 6;
    public static final int        IFOREGROUND = 7;
    public static final int        IBACKGROUND = 8;
    public static final int        ICTIME = 9;
    public static final int        ISTIME = 10;
    public static final int        IETIME = 11;
    public static final int        IDESC = 12;

    /**
     * Any int is accepted; 0, the default, matches no constant.
     */
    public int  value;

    public LotteryColumns() {}

    public LotteryColumns(int arg) {
        value = arg;
    }

    public LotteryColumns(LotteryColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * Prints the bare number with no indentation, for example 7 for IFOREGROUND.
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
