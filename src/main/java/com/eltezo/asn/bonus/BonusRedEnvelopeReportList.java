/*
 * Holds BonusRedEnvelopeReport elements in a Vector and converts them to and from an ASN.1
 * SEQUENCE OF, encoding each element in list order and decoding until the sequence ends. Every
 * element is cast to BonusRedEnvelopeReport, so any other object in the list makes encode, print
 * or the copy constructor fail with a ClassCastException.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BonusRedEnvelopeReportList
    extends Vector
    implements ASN1Type
{
    public BonusRedEnvelopeReportList() {
    }
    /**
     * Adds the source's element references, so both lists share the same report objects.
     */
    public BonusRedEnvelopeReportList(BonusRedEnvelopeReportList val) {
        Enumeration e = val.elements();
        while(e.hasMoreElements()) {
            addElement((BonusRedEnvelopeReport)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e    = elements();
        while(e.hasMoreElements()) {
            ((BonusRedEnvelopeReport)e.nextElement()).encode(enc);
        }
    enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
        // endOf serves here as the loop test and ends the loop once the sequence is used up.
        // Decoded reports are appended after any elements already in the list.
        while(!dec.endOf(seq_of_nr)) {
            BonusRedEnvelopeReport tmp = new BonusRedEnvelopeReport();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream output,int ind)   {
        boolean nonePrinted = true;
        // Elements are separated by a comma and a newline, and the last element is followed by a
        // newline. An empty list prints just the header line and "}".
        output.println("{ -- SEQUENCE OF --");
        Enumeration e       = elements();
        while(e.hasMoreElements()) {
            if(!nonePrinted) {
                output.println(',');
            }
            nonePrinted = false;
            for(int ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            ((BonusRedEnvelopeReport)e.nextElement()).print(output,ind + 2);
            if(!e.hasMoreElements())
                output.println();
        }
        for(int ii = 0; ii < ind; ii++)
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
