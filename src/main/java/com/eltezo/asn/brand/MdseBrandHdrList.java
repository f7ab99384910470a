/*
 * A Vector of MdseBrandHdr elements that is encoded as an ASN.1 SEQUENCE OF in list order. decode
 * creates and appends one MdseBrandHdr for each encoded element until the sequence ends. print
 * writes the elements one after another, separated by commas, inside braces.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class MdseBrandHdrList extends Vector implements ASN1Type {

    public MdseBrandHdrList () { }

    /**
     * The new list holds the same MdseBrandHdr objects as arg, not copies. The cast rejects any
     * element of another type with ClassCastException.
     */
    public MdseBrandHdrList (MdseBrandHdrList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((MdseBrandHdr)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseBrandHdr)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // The loop ends when endOf reports the sequence finished. Earlier contents are not
        // removed, so decode appends.
        while (!dec.endOf(seq_of_nr)) {
            MdseBrandHdr tmp = new MdseBrandHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Example with two headers, iBrand 1 and 2, at indent 0: the lines are "{ -- SEQUENCE OF --",
     * "  { -- SEQUENCE --", "    iBrand = 1", "  },", "  { -- SEQUENCE --", "    iBrand = 2", "
     * }", "}". The comma comes from the next element's pass, and the newline comes after the last
     * element.
     */
    public void print(java.io.PrintStream os,int indent) {
        int ii;
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();

        while (e.hasMoreElements()) {

            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            ((MdseBrandHdr)e.nextElement()).print(os,indent+2);

            if (!e.hasMoreElements())
                os.println();
        }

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
