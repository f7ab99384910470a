/*
 * A raw Vector of ExpressChildSecureCode elements that maps to an ASN.1 SEQUENCE OF. encode writes
 * each element in list order, decode appends one element per encoded entry, and print lists them
 * between braces. Every element is cast when read, so an element of another type fails with
 * ClassCastException.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildSecureCodeList extends java.util.Vector implements ASN1Type {

    public ExpressChildSecureCodeList() {
    }

    /**
     * Adds the same element references held by arg, so both lists share the element objects.
     */
    public ExpressChildSecureCodeList(ExpressChildSecureCodeList arg) {
        java.util.Enumeration           e = arg.elements();

        while (e.hasMoreElements()) {
            addElement((ExpressChildSecureCode) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int     seq_of_nr = enc.encodeSequenceOf();
        java.util.Enumeration           e = elements();

        while (e.hasMoreElements()) {
            ((ExpressChildSecureCode) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * Uses endOf as the loop test and decodes one element per pass. New elements go after any
     * already present, and an empty encoding adds none.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int     seq_of_nr = dec.decodeSequenceOf();

        while  (!dec.endOf(seq_of_nr)) {
            ExpressChildSecureCode tmp = new ExpressChildSecureCode();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Separates elements with a comma and line break and adds a newline only after the last, so an
     * empty list prints just the header line and the closing brace.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration           e = elements();

        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
            ((ExpressChildSecureCode) e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream   baos = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(baos);

        print(ps);
        ps.close();
        return(baos.toString());
    }
}
