/*
 * Holds an ordered list of MdseDepositLogExt records and encodes it as an ASN.1 SEQUENCE OF,
 * writing one element after another with no tags. Elements are stored in the inherited raw Vector
 * and cast back on each use, so encode or print throws ClassCastException if anything else was
 * added. decode appends to whatever the list already holds.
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

public class MdseDepositLogExtList extends Vector implements ASN1Type {
    public MdseDepositLogExtList() {}

    /**
     * Copies references only: the new list holds the same element objects as arg, so a change to
     * an element through one list shows through the other.
     */
    public MdseDepositLogExtList(MdseDepositLogExtList arg) {
        for(Enumeration e=arg.elements();e.hasMoreElements();) {
            addElement((MdseDepositLogExt)(MdseDepositLogExt)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr=enc.encodeSequenceOf();
        for(Enumeration e=elements();e.hasMoreElements();) {
            ((MdseDepositLogExt)(MdseDepositLogExt)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * endOf returns false while elements remain in the SEQUENCE OF, so each pass decodes one
     * record into a new object; an empty sequence adds nothing.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr=dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr)) {
            MdseDepositLogExt tmp = new MdseDepositLogExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Puts a comma at the end of each element's line except the last, which ends with a newline.
     * For two elements at indent 0 the output is the header line, '  <first>,', '  <second>', then
     * '}'. An empty list prints only the header line and the brace.
     */
    public void print(PrintStream os,int indent) {
        boolean nonePrinted=true;
        os.println("{ -- SEQUENCE OF --");
        for(Enumeration e=elements();e.hasMoreElements();) {
            if (!nonePrinted) os.println(',');
            nonePrinted=false;
            for(int ii=0;ii<indent+2;ii++) os.print(' ');
            ((MdseDepositLogExt)(MdseDepositLogExt)e.nextElement()).print(os,indent+2);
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
