/*
 * Wraps one ASN.1 ENUMERATED value as an int, with constants 1 to 5 naming the member columns.
 * encode and decode pass the int straight to the library, and print and toString show it as a bare
 * number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedMemberColumns
    implements ASN1Type
{
    /**
     * The value is neither checked against the constants nor defaulted to one of them; a
     * no-argument instance holds 0.
     */
    public int value;

    public static final int IREDENVP = 1;
    public static final int IMEMBER = 2;
    public static final int IBONUS = 3;
    public static final int ITIME = 4;
    public static final int ILUCKY = 5;

    public BonusRedMemberColumns() {
    }
    public BonusRedMemberColumns(int val) {
        value = val;
    }
    public BonusRedMemberColumns(BonusRedMemberColumns val) {
        value = val.value;
    }

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    public void print(PrintStream output,int ind)   {
        output.print(value);
    }
    public void print(PrintStream output) {
        print(output,0);
    }
    public String toString() {
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       PrintStream ps = new PrintStream(baos);
       print(ps);
       ps.close();
       return (baos.toString());
    }
}
