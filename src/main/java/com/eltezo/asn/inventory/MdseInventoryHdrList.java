/*
 * Holds a list of MdseInventoryHdr records in an untyped Vector and converts it to and from an
 * ASN.1 SEQUENCE OF, with a text dump. Each element is cast to MdseInventoryHdr wherever it is
 * read, so any other object stored in the list makes encode, print or the copy constructor throw
 * ClassCastException.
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

public class MdseInventoryHdrList extends Vector implements ASN1Type {
    public MdseInventoryHdrList(){}

    /**
     * The new list holds the same header objects as arg, not copies of them.
     */
    public MdseInventoryHdrList(MdseInventoryHdrList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((MdseInventoryHdr) e.nextElement());
        }
    }

    /**
     * Elements are written in list order with no tags, and decode rebuilds them in that same
     * order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseInventoryHdr) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // Each pass decodes one header until endOf reports the end of the SEQUENCE OF. New entries
        // are appended after any existing ones.
        while (!dec.endOf(seq_of_nr)) {
            MdseInventoryHdr tmp = new MdseInventoryHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * With two headers at indent 0, the output is the header line, then '  ' plus the first
     * element and ',', then '  ' plus the second element and a newline, then '}'.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((MdseInventoryHdr) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements())
                os.println();
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
