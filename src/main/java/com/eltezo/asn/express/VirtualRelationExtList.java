/*
 * Keeps VirtualRelationExt objects in a Vector and converts them to and from an ASN.1 SEQUENCE OF.
 * encode writes the elements in Vector order inside a sequence that endOf closes. decode appends
 * one new element per item until the decoder reports the end. print lays the elements out as
 * indented text, and toString captures that text.
 */
package com.eltezo.asn.express;

 public class VirtualRelationExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type
{

    public VirtualRelationExtList() {
        super();
    }

    /**
     * This is a shallow copy: the same element objects are added to the new list, not duplicated.
     */
    public VirtualRelationExtList(VirtualRelationExtList arg) {
        super();
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement((VirtualRelationExt)e.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {

            int seq_of_nr = enc.encodeSequenceOf();
            java.util.Enumeration e = elements();
            while (e.hasMoreElements()) {
                ((VirtualRelationExt)e.nextElement()).encode(enc);
            }
            enc.endOf(seq_of_nr);
        }
    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {

            // New elements are appended to the current contents, so decoding into a non-empty list
            // keeps the old entries ahead of the decoded ones.
            int seq_of_nr = dec.decodeSequenceOf();
            while (!dec.endOf(seq_of_nr)) {
                VirtualRelationExt tmp = new VirtualRelationExt();
                tmp.decode(dec);
                addElement(tmp);
            }
        }
    /**
     * At indent 0, each element gets its own line after two spaces, with a comma after all but the
     * last, and '}' follows without a newline. An empty list prints only the header line and '}'.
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
            ((VirtualRelationExt)e.nextElement()).print(os,indent+2);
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
