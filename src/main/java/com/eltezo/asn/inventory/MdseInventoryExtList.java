/*
 * Holds a list of MdseInventoryExt records in an untyped Vector and converts it to and from an
 * ASN.1 SEQUENCE OF, with a text dump. Each element is cast to MdseInventoryExt wherever it is
 * read, so any other object added to the list makes encode, print or the copy constructor throw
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

public class MdseInventoryExtList extends Vector implements ASN1Type {
    public MdseInventoryExtList(){}

    /**
     * Copies only the list itself. The new Vector holds the same MdseInventoryExt objects as arg.
     */
    public MdseInventoryExtList(MdseInventoryExtList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((MdseInventoryExt) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseInventoryExt) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // endOf serves as the loop test and reports when the SEQUENCE OF is exhausted. Decoded
        // elements are appended, so any entries already in the list stay in front.
        while (!dec.endOf(seq_of_nr)) {
            MdseInventoryExt tmp = new MdseInventoryExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Elements go on separate lines at indent + 2 with ',' between them. An empty list prints only
     * the header line and '}'.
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
            ((MdseInventoryExt) e.nextElement()).print(os, indent + 2);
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
