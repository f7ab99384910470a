/*
 * Keeps an ordered list of MdseDepositLog records and converts it to and from an ASN.1 SEQUENCE
 * OF, writing each element untagged in list order. The list is a raw Vector, so every use casts
 * elements back to MdseDepositLog and fails with ClassCastException on any other type. Decoding
 * adds to the existing contents rather than replacing them.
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

public class MdseDepositLogList extends Vector implements ASN1Type {
    public MdseDepositLogList() {}

    /**
     * The new list points at the same MdseDepositLog objects as arg rather than at copies of them.
     */
    public MdseDepositLogList(MdseDepositLogList arg) {
        for(Enumeration e=arg.elements();e.hasMoreElements();) {
            addElement((MdseDepositLog)(MdseDepositLog)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr=enc.encodeSequenceOf();
        for(Enumeration e=elements();e.hasMoreElements();) {
            ((MdseDepositLog)(MdseDepositLog)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * Loops until endOf reports the end of the sequence, creating and decoding one record per
     * element.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr=dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr)) {
            MdseDepositLog tmp = new MdseDepositLog();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * nonePrinted keeps the comma off the first element, so commas fall only between elements; the
     * last element gets a newline before the indented closing brace.
     */
    public void print(PrintStream os,int indent) {
        boolean nonePrinted=true;
        os.println("{ -- SEQUENCE OF --");
        for(Enumeration e=elements();e.hasMoreElements();) {
            if (!nonePrinted) os.println(',');
            nonePrinted=false;
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            ((MdseDepositLog)(MdseDepositLog)e.nextElement()).print(os,indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        for(int ii=0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        PrintStream ps=new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
