/*
 * A growable list of ActivityLotteryTicket entries that encodes as an ASN.1 SEQUENCE OF, writing
 * each element in list order. It decodes by reading elements until the sequence ends. print and
 * toString produce the same nested text form that the element type uses.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ActivityLotteryTicketList extends Vector
        implements ASN1Type {
    public ActivityLotteryTicketList() {
    }

    /**
     * Adds the source's element references rather than copies, so both lists share the same ticket
     * objects.
     */
    public ActivityLotteryTicketList(ActivityLotteryTicketList copyFrom) {
        for (Enumeration e = copyFrom.elements(); e.hasMoreElements();) {
            addElement((ActivityLotteryTicket)e.nextElement());
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seqOfNr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements();) {
            ((ActivityLotteryTicket)e.nextElement()).encode(enc);
        }
        enc.endOf(seqOfNr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seqOfNr = dec.decodeSequenceOf();
        // Here endOf serves as the loop test and is true once the sequence's contents are used up.
        // An empty sequence adds nothing, and decoded elements are appended after any that are
        // already in the list.
        while (!dec.endOf(seqOfNr)) {
            ActivityLotteryTicket tmp = new ActivityLotteryTicket();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        int ii;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();) {
            // A comma and a newline go before every element except the first, and a newline
            // follows the last one. An empty list prints only the header line and the closing
            // brace.
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            ((ActivityLotteryTicket)e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements())
                os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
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
