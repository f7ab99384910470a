/*
 * A Vector of MdseMarqueSpec elements, written as an ASN.1 SEQUENCE OF in insertion order. decode
 * appends a freshly decoded element for each entry until the decoder reports the sequence is
 * finished. print renders the elements comma-separated, each one nested one indent level deeper.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/*
 Contains a list of marque/specialist references.
 */
public class MdseMarqueSpecList extends java.util.Vector implements ASN1Type {

    /**
    *  Constructor
    */
    public MdseMarqueSpecList() {
    }

    /**
     * Adds the same element objects as arg, so the two lists share their elements. The casts throw
     * ClassCastException if arg holds any other type.
     */
    public MdseMarqueSpecList( MdseMarqueSpecList arg) {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdseMarqueSpec)e.nextElement());
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // Elements are encoded one after another in Vector order, with no count written by this
        // code.
        int seq_of_nr = enc.encodeSequenceOf();
        java.util.Enumeration e = elements();
        while(e.hasMoreElements())
        	((MdseMarqueSpec)e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // The loop ends when endOf reports the sequence is finished. An empty encoded list
        // therefore adds nothing, and decoded elements are appended after any elements already in
        // the list.
        while(!dec.endOf(seq_of_nr)) {
            MdseMarqueSpec tmp = new MdseMarqueSpec() ;
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            ((MdseMarqueSpec)e.nextElement()).print(os,indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        // For an empty list at indent 0, this writes "{ -- SEQUENCE OF --", a newline and then
        // "}".
        for(int ii=0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
