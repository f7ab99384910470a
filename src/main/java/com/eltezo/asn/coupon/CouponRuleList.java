/*
 * Holds CouponRule elements in a Vector and moves them as one ASN.1 SEQUENCE OF. encode emits each
 * rule in Vector order between encodeSequenceOf and endOf. decode builds a fresh CouponRule for
 * each element until the decoder reports the end of the list, appending as it goes. print and
 * toString give an indented, comma-separated view.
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

public class CouponRuleList extends Vector implements ASN1Type {

    public CouponRuleList () {
        super();
    }

    /**
     * The copy shares the CouponRule objects with arg, and only the Vector is new, so a change to
     * a rule through one list is seen through the other. An element of another type in arg throws
     * ClassCastException.
     */
    public CouponRuleList (CouponRuleList arg) {
        super();

        for (Enumeration e = arg.elements() ; e.hasMoreElements() ;) {
            addElement((CouponRule) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((CouponRule) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        // Rules are appended after any already held, so decoding into a non-empty list keeps its
        // earlier elements.
        int seq_of_nr = dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr)) {
            CouponRule tmp = new CouponRule();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * A single rule at indent 4 prints the header line, six spaces, the rule with a newline, then
     * four spaces and }. The nested rule is given indent 6.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            ((CouponRule) e.nextElement()).print(os,indent+2);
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
