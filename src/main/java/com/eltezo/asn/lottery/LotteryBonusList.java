/*
 * Holds an ordered list of LotteryBonus records, encoded as an ASN.1 SEQUENCE OF. It extends the
 * raw Vector, so elements are added with the usual Vector methods. Each element is cast to
 * LotteryBonus when copied, encoded or printed, so any other element type throws
 * ClassCastException.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class LotteryBonusList extends Vector implements ASN1Type {
    public LotteryBonusList() {
    }

    /**
     * Copies element references only: the new list holds the same LotteryBonus objects as arg.
     */
    public LotteryBonusList(LotteryBonusList arg) {
        Enumeration  e;

        e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((LotteryBonus )e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        Enumeration            e;
        int                    seq_of_nr;

        seq_of_nr = enc.encodeSequenceOf();
        e = elements();
        while (e.hasMoreElements()) {
            ((LotteryBonus )e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int                    seq_of_nr;
        LotteryBonus           tmp;

        seq_of_nr = dec.decodeSequenceOf();
        // endOf returns true once the SEQUENCE OF is exhausted. Each pass decodes one LotteryBonus
        // and appends it, and existing elements are not cleared, so decoding into a non-empty list
        // appends to it.
        while (!dec.endOf(seq_of_nr)) {
            tmp = new LotteryBonus();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Elements are separated by a comma and a newline, and the last is followed by a newline only.
     * An empty list prints the header line and then "}" at indent spaces.
     */
    public void print(PrintStream os, int indent) {
        Enumeration  e;
        boolean      nonePrinted = true;
        int          ii;

        os.println("{ -- SEQUENCE OF --");
        e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            ((LotteryBonus )e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (ii = 0; ii < (indent); ii += 1) 
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream  baos;
        PrintStream            ps;

        baos = new ByteArrayOutputStream();
        ps = new PrintStream(baos);
        print(ps);
        ps.close();

        return baos.toString();
    }
}
