/*
 * A Vector of MdseBrand elements, encoded as an ASN.1 SEQUENCE OF with each element writing itself
 * in turn. decode reads elements until the library signals the end of the sequence and adds a new
 * MdseBrand for each one. print nests each element's own output inside braces, with commas between
 * elements.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class MdseBrandList extends Vector implements ASN1Type {

    public MdseBrandList () { }

    /**
     * Copies references only: both lists end up pointing at the same MdseBrand objects, and a
     * non-MdseBrand element in arg fails the cast.
     */
    public MdseBrandList (MdseBrandList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()){
            addElement((MdseBrand)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseBrand)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // Each new element is decoded fully before it is added. The list is not emptied first, so
        // decoded elements follow any that are already there.
        while (!dec.endOf(seq_of_nr)) {
            MdseBrand tmp = new MdseBrand();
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

            // The first element gets no comma before it. The check for more elements afterwards
            // makes sure only the final element ends with a newline.
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            ((MdseBrand)e.nextElement()).print(os,indent+2);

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
