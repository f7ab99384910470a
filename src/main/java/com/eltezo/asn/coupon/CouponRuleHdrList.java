/*
 * Holds CouponRuleHdr elements in a Vector and carries them as one ASN.1 SEQUENCE OF. encode
 * writes each element in Vector order between encodeSequenceOf and endOf. decode keeps reading
 * headers until the decoder reports the end and appends each one. print and toString render the
 * elements as a comma-separated, indented block.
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

public class CouponRuleHdrList extends Vector implements ASN1Type {

    public CouponRuleHdrList () {
        super();
    }

    /**
     * Shallow copy: the new Vector holds the very same CouponRuleHdr objects as arg, so editing an
     * element through either list changes both. An element of another type in arg throws
     * ClassCastException.
     */
    public CouponRuleHdrList (CouponRuleHdrList arg) {
        super();

        for (Enumeration e = arg.elements() ; e.hasMoreElements() ;) {
            addElement((CouponRuleHdr) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((CouponRuleHdr) e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        // Decoded headers are appended after any elements already present, and an empty SEQUENCE
        // OF adds nothing.
        int seq_of_nr = dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr)) {
            CouponRuleHdr tmp = new CouponRuleHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * nonePrinted puts a comma before every element but the first, and the newline comes only
     * after the last. For example, three elements print as the header line and three indented
     * elements, the first two followed by commas, then }.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            ((CouponRuleHdr) e.nextElement()).print(os,indent+2);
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
