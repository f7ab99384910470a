/*
 * Holds one mandatory integer in an ASN.1 SEQUENCE. encode and decode write and read it without a
 * tag or presence check, and print shows it indented like the other types here.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedEnvelopeReportHdr
    implements ASN1Type
{
    /**
     * Must be non-null before print or toString, which call iUser.toString() directly. The copy
     * constructor shares the same BigInteger.
     */
    public BigInteger iUser;

    public BonusRedEnvelopeReportHdr() {
    }
    public BonusRedEnvelopeReportHdr(BonusRedEnvelopeReportHdr val) {
        iUser = val.iUser;
    }

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iUser);
    enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
        // Overwrites iUser with the decoded value; endOf then closes the sequence using the handle
        // from decodeSequence.
        iUser = dec.decodeInteger();
    dec.endOf(seq_nr);
    }

    public void print(PrintStream output,int ind)   {
        int ii;
        output.println("{ -- SEQUENCE --");
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("iUser = ");
            output.print(iUser.toString());
            output.println();
        for(ii = 0; ii < ind; ii++)
            output.print(' ');
        output.print('}');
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
