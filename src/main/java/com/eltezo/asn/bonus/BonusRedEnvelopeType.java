/*
 * Wraps one ASN.1 ENUMERATED value as an int, with constants 1 and 2 for the two envelope types.
 * encode and decode pass the int straight through, and print shows it as a bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedEnvelopeType
    implements ASN1Type
{
    /**
     * Any int is accepted and encoded unchecked; the no-argument constructor leaves 0, which
     * matches neither constant.
     */
    public int value;

    public static final int IAVERAGE = 1;
    public static final int IRANDOM = 2;

    public BonusRedEnvelopeType() {
    }
    public BonusRedEnvelopeType(int val) {
        value = val;
    }
    public BonusRedEnvelopeType(BonusRedEnvelopeType val) {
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
