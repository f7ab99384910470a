/*
 * Stores BonusTransferHdr objects in a raw Vector and converts the whole list to and from an ASN.1
 * SEQUENCE OF, with each element written through its own encode in vector order. Decoding appends
 * entries, and print lays them out one per indented line for toString.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class BonusTransferHdrList
    extends java.util.Vector
    implements ASN1Type
{
    public BonusTransferHdrList() {}

    /**
     * Adds the same element objects that arg holds, so both lists share them. Each element is cast
     * to BonusTransferHdr, and any other type throws ClassCastException.
     */
    public BonusTransferHdrList(BonusTransferHdrList arg)
    {
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((BonusTransferHdr)e.nextElement());
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();

        java.util.Enumeration e = elements();

        while (e.hasMoreElements())
            ((BonusTransferHdr)e.nextElement()).encode(enc);

        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();

        // endOf returns true once the SEQUENCE OF is exhausted. Each pass decodes one new header
        // and appends it, adding to whatever the vector already holds.
        while (!dec.endOf(seq_of_nr)) {
            BonusTransferHdr tmp = new BonusTransferHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        for (java.util.Enumeration e = elements(); e.hasMoreElements(); ) {
            if (!nonePrinted)
                os.println(',');

            nonePrinted = false;

            for (int ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            ((BonusTransferHdr)e.nextElement()).print(os, indent + 2);

            if (!e.hasMoreElements())
                os.println();
        }

        for (int ii = 0; ii < indent; ++ii)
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
