/*
 * Stores DepositCatalogueExt elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode
 * writes the elements in Vector order between encodeSequenceOf and endOf. decode keeps creating
 * and appending new elements until endOf reports the end, so an empty encoded list adds nothing.
 * The Vector is raw, so each read casts its element, and an element of another type throws
 * ClassCastException.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class DepositCatalogueExtList extends Vector implements ASN1Type {

    public DepositCatalogueExtList() {
    }

    /**
     * Adds the same references, so the copy and the source share their DepositCatalogueExt
     * objects.
     */
    public DepositCatalogueExtList(DepositCatalogueExtList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) addElement((DepositCatalogueExt)e.nextElement());
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((DepositCatalogueExt)e.nextElement()).encode(enc);
        };
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // endOf is asked before each element, so it serves as both the loop test and the close.
        // New elements are appended after any already in the list, so decoding into a non-empty
        // list keeps the old entries.
        while (!dec.endOf(seq_of_nr)) {
            DepositCatalogueExt tmp = new DepositCatalogueExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * nonePrinted puts a comma before every element except the first. The newline after the last
     * element keeps the brace on its own line. For example, two elements print the header line,
     * the first element, ",", the second element, a newline and "}". An empty list prints only the
     * header line and the brace.
     */
    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            ((DepositCatalogueExt)e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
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
}
