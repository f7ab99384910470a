/*
 * Holds Friend objects in a Vector and maps them to an ASN.1 SEQUENCE OF. Every element goes
 * through Friend's own encode, decode and print in list order. The int from the opening call is
 * passed back to endOf to close the same construct.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class FriendList extends java.util.Vector implements ASN1Type {

    public FriendList() {

    }

    /**
     * Friend objects are shared, not copied, so an edit to an element shows through both lists. A
     * non-Friend element in arg fails the cast with ClassCastException.
     */
    public FriendList(FriendList arg) {
        for (java.util.Enumeration e = arg.elements(); e.hasMoreElements(); )
            this.addElement((Friend) e.nextElement());
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        for (java.util.Enumeration e = elements(); e.hasMoreElements(); )
            ((Friend) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // The decoder is asked before each element whether the SEQUENCE OF is done, so the element
        // count comes from the input. Each element is decoded into a new Friend, whose constructor
        // has already built the header that Friend.decode fills.
        while (!dec.endOf(seq_of_nr)) {
            Friend elem = new Friend();
            elem.decode(dec);
            this.addElement(elem);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        boolean none_printed = true;
        os.println("{ -- SEQUENCE OF --");
        for (java.util.Enumeration e = elements(); e.hasMoreElements(); ) {
            if (none_printed == false) os.println(',');
            none_printed = false;

            for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
            ((Friend) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }

        for (int ii = 0; ii < indent; ++ii) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Closing the PrintStream flushes it before the captured bytes become a String in the platform
     * default charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
