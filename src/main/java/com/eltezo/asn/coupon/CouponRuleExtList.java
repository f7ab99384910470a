/*
 * Holds CouponRuleExt elements in a Vector and moves them as one ASN.1 SEQUENCE OF. encode writes
 * the elements in Vector order between encodeSequenceOf and endOf. decode reads elements until the
 * decoder reports the end and appends each one. print and toString show the elements as a
 * comma-separated, indented block.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class CouponRuleExtList extends Vector implements ASN1Type {

    public CouponRuleExtList () {
        super();
    }

    /**
     * Shallow copy: only the Vector is new, and the same CouponRuleExt objects are added, so a
     * change made to an element through one list shows through the other. An element of any other
     * type in arg throws ClassCastException.
     */
    public CouponRuleExtList (CouponRuleExtList arg) {
        super();

        for (Enumeration e = arg.elements() ; e.hasMoreElements() ;) {
            addElement((CouponRuleExt) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((CouponRuleExt) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        // New elements are appended after any already held, and an empty SEQUENCE OF leaves the
        // list unchanged.
        int seq_of_nr = dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr)) {
            CouponRuleExt tmp = new CouponRuleExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Two elements at indent 0 print as the header line, then two spaces and the first element
     * with a comma and newline, then two spaces and the second element with a newline, then }. An
     * empty list prints only the header line and }.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            ((CouponRuleExt) e.nextElement()).print(os,indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii=0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
