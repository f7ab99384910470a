/*
 * A Vector of MdseBrandExt elements that is encoded as an ASN.1 SEQUENCE OF, with each element
 * writing itself in list order. decode adds one new MdseBrandExt for each encoded element until
 * the library reports the end of the sequence. print lists the elements inside braces with commas
 * between them.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class MdseBrandExtList extends Vector implements ASN1Type {

    public MdseBrandExtList () { }

    /**
     * Adds arg's element objects themselves, so both lists share the same MdseBrandExt instances.
     * The cast throws ClassCastException if arg holds any other type.
     */
    public MdseBrandExtList (MdseBrandExtList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((MdseBrandExt)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseBrandExt)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // endOf is also the loop test: it returns true once the sequence is used up. Existing
        // elements are kept, so decoding into a list that already has elements appends to them.
        while (!dec.endOf(seq_of_nr)) {
            MdseBrandExt tmp = new MdseBrandExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os,int indent) {
        int ii;
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();

        while (e.hasMoreElements()) {

            // A comma is printed before every element except the first, and only the last element
            // is followed by a bare newline. An empty list prints just the header line and "}".
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            ((MdseBrandExt)e.nextElement()).print(os,indent+2);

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
