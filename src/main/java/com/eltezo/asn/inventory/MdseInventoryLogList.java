/*
 * Holds MdseInventoryLog records in a Vector and encodes them as an ASN.1 SEQUENCE OF, in list
 * order. decode keeps appending new records until the decoder reports the end of the construct.
 * print and toString render the list as a comma-separated, indented block.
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

public class MdseInventoryLogList extends Vector implements ASN1Type {

    public MdseInventoryLogList() {

    }

    /**
     * Only references are copied: both lists end up holding the same MdseInventoryLog objects. Any
     * element of another type throws ClassCastException.
     */
    public MdseInventoryLogList(MdseInventoryLogList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) {
            addElement((MdseInventoryLog)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_of_nr = enc.encodeSequenceOf();

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((MdseInventoryLog)e.nextElement()).encode(enc);
        }

        enc.endOf(seq_of_nr);
    }

    /**
     * New records are added after any existing elements, so decoding into a non-empty list mixes
     * old and new entries.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_of_nr = dec.decodeSequenceOf();

        while (!dec.endOf(seq_of_nr)) {
            MdseInventoryLog tmp = new MdseInventoryLog();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Commas go between elements and a newline follows only the last. With one element at indent
     * 2, the output is "{ -- SEQUENCE OF --", four spaces plus the element, then two spaces and
     * "}".
     */
    public void print(PrintStream os,int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for(int ii = 0;ii<indent+2;ii++) os.print(' ');
            ((MdseInventoryLog)e.nextElement()).print(os,indent+2);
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
