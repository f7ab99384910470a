/*
 * Wraps a single ASN.1 ENUMERATED value as a plain int, with constants 1 to 6 naming the report
 * columns. encode and decode hand the int straight to the encoder and decoder, and print and
 * toString render it as a bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusRedEnvelopeReportColumns
    implements ASN1Type
{
    /**
     * Not checked against the constants: any int is stored and encoded, and the no-argument
     * constructor leaves it at 0, which matches none of them.
     */
    public int value;

    public static final int IUSER = 1;
    public static final int IREDCOUNT = 2;
    public static final int ICOPYALL = 3;
    public static final int IBONUSALL = 4;
    public static final int ICOPYLEFT = 5;
    public static final int IBONUSLEFT = 6;

    public BonusRedEnvelopeReportColumns() {
    }
    public BonusRedEnvelopeReportColumns(int val) {
        value = val;
    }
    public BonusRedEnvelopeReportColumns(BonusRedEnvelopeReportColumns val) {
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
