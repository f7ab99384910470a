/*
 * Carries a single BigInteger, iBrand, as the only member of an ASN.1 SEQUENCE. encode, decode and
 * print each handle just that integer, wrapped in the sequence markers.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

public class MdseBrandHdr implements ASN1Type {

    /**
     * The no-argument constructor leaves this null. print calls toString on it, so it has to be
     * set, by hand or by decode, before printing.
     */
    public BigInteger iBrand;

    public MdseBrandHdr() { }

    public MdseBrandHdr (MdseBrandHdr arg) {
        // BigInteger is immutable, so sharing arg's reference gives an independent copy.
        iBrand = arg.iBrand;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        enc.encodeInteger(iBrand);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        iBrand = dec.decodeInteger();

        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os,int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");

        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("iBrand = ");
        os.print(iBrand.toString());
        os.println();


        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
