/*
 * Holds a list of MdseInventory records in an untyped Vector and converts it to and from an ASN.1
 * SEQUENCE OF, with an indented text dump. Each element is cast to MdseInventory wherever it is
 * read, so an object of any other type in the list makes encode, print or the copy constructor
 * throw ClassCastException.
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

public class MdseInventoryList extends Vector implements ASN1Type {
    public MdseInventoryList(){}

    /**
     * Shallow copy: the elements themselves are shared with arg.
     */
    public MdseInventoryList(MdseInventoryList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((MdseInventory) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((MdseInventory) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * The list is not cleared first, so decoding into a non-empty list appends the decoded records
     * after the existing ones.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        while (!dec.endOf(seq_of_nr)) {
            MdseInventory tmp = new MdseInventory();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * nonePrinted makes the separator go before every element except the first. The last element
     * gets a newline, and '}' is printed at the caller's indent.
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
            ((MdseInventory) e.nextElement()).print(os, indent + 2);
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
