/*
 * Holds MdseInventoryLogExt records in a Vector and encodes them as an ASN.1 SEQUENCE OF, each
 * element in list order. decode appends one new record per element until the decoder reports the
 * end of the construct. print and toString render the elements as a comma-separated, indented
 * block.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseInventoryLogExtList extends Vector implements ASN1Type {

    public MdseInventoryLogExtList() {

    }

    /**
     * The new list holds the same element objects as arg, not copies, so changing a record through
     * either list affects both. A non-MdseInventoryLogExt element throws ClassCastException.
     */
    public MdseInventoryLogExtList(MdseInventoryLogExtList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) {
            addElement((MdseInventoryLogExt)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_of_nr = enc.encodeSequenceOf();

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((MdseInventoryLogExt)e.nextElement()).encode(enc);
        }

        enc.endOf(seq_of_nr);
    }

    /**
     * Elements are appended to whatever the list already holds; clear it first to get only the
     * decoded records.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_of_nr = dec.decodeSequenceOf();

        while (!dec.endOf(seq_of_nr)) {
            MdseInventoryLogExt tmp = new MdseInventoryLogExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * A comma is printed before every element but the first, and a newline only after the last.
     * Two elements at indent 0 give "{ -- SEQUENCE OF --", "  <first>,", "  <second>", "}"; an
     * empty list prints the header line followed directly by "}".
     */
    public void print(PrintStream os,int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            ((MdseInventoryLogExt)e.nextElement()).print(os,indent+2);
            if (!e.hasMoreElements()) os.println();
        }

        for(int ii = 0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream           ps   = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
