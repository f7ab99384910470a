/*
 * Wraps a single XInt64 value as a one-element ASN.1 SEQUENCE; encode and decode mirror each
 * other, and print feeds toString.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class BonusTransferHdr
    implements ASN1Type
{
    /**
     * Always present and never tagged, so it is written and read as the sequence's only element.
     * It starts as a fresh XInt64 rather than null, so encode and print can call it directly.
     */
    public XInt64 iTransfer = new XInt64();

    public BonusTransferHdr() {}

    /**
     * Builds a new XInt64 from arg's value instead of sharing arg's reference.
     */
    public BonusTransferHdr(BonusTransferHdr arg) {
        iTransfer = new XInt64(arg.iTransfer);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        iTransfer.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        iTransfer.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');

        os.print("iTransfer = ");
        iTransfer.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ++ii)
            os.print(' ');

        os.print('}');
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
