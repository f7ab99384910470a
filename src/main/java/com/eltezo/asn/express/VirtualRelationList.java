/*
 * Stores VirtualRelation objects in a Vector and maps them to and from an ASN.1 SEQUENCE OF.
 * encode emits every element in list order between encodeSequenceOf and the matching endOf. decode
 * builds and appends a fresh VirtualRelation for each item until endOf reports that the sequence
 * is exhausted. print and toString give an indented text view of the same elements.
 */
package com.eltezo.asn.express;

 public class VirtualRelationList extends java.util.Vector implements com.ibm.asn1.ASN1Type
{

    public VirtualRelationList() {
        super();
    }

    /**
     * The copy shares element objects with arg, and a foreign element in arg makes the cast throw
     * ClassCastException.
     */
    public VirtualRelationList(VirtualRelationList arg) {
        super();
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((VirtualRelation)e.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {

            int seq_of_nr = enc.encodeSequenceOf();
            java.util.Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((VirtualRelation)e.nextElement()).encode(enc);
            }
            enc.endOf(seq_of_nr);
        }
    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {

            // Nothing is cleared first, so decoded items land after any elements the list already
            // holds.
            int seq_of_nr = dec.decodeSequenceOf();
            while (!dec.endOf(seq_of_nr)) {
                VirtualRelation tmp = new VirtualRelation();
                tmp.decode(dec);
                addElement(tmp);
            }
        }
    /**
     * Two elements at indent 0 print as the header line, then each element after two spaces with a
     * comma between them. The closing '}' is not followed by a newline.
     */
    public void print(java.io.PrintStream os,int indent) {
        boolean nonePrinted = true;
        int ii;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0 ; ii < (indent+2) ; ii++) {
                os.print(' ');
            }
            ((VirtualRelation)e.nextElement()).print(os,indent+2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (ii = 0 ; ii < indent ; ii++) {
            os.print(' ');
        }
        os.print('}');
    }


    public void print(java.io.PrintStream os) {
        print(os, 0);
    }
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
