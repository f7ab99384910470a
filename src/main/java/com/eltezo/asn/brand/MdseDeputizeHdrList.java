/*
 * Holds MdseDeputizeHdr elements in a Vector and writes or reads them as an ASN.1 SEQUENCE OF.
 * Per-element work goes to MdseDeputizeHdr's encode, decode and print, and the list adds the outer
 * framing and separators.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeHdrList extends java.util.Vector implements com.ibm.asn1.ASN1Type {

    public MdseDeputizeHdrList() {
        super();
    }

    public MdseDeputizeHdrList(com.eltezo.asn.brand.MdseDeputizeHdrList arg) {
        super();
        // Copies element references only, so the two lists share header objects.
        java.util.Enumeration xi = arg.elements();
        while (xi.hasMoreElements()) {
            addElement((com.eltezo.asn.brand.MdseDeputizeHdr) xi.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequenceOf();
        java.util.Enumeration xi = elements();
        // Elements are written in Vector index order, which is also the order decode appends them
        // on reading.
        while (xi.hasMoreElements()) {
            ((com.eltezo.asn.brand.MdseDeputizeHdr) xi.nextElement()).encode(enc);
        }
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequenceOf();
        // The loop adds one header per encoded element until endOf signals the sequence is
        // consumed; decoding into a non-empty list keeps the old elements first.
        while (!dec.endOf(ii)) {
            com.eltezo.asn.brand.MdseDeputizeHdr tmp = new com.eltezo.asn.brand.MdseDeputizeHdr();
            tmp.decode(dec);
            this.addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        boolean first = true;
        
        os.println("{ -- SEQUENCE OF --");
        
        java.util.Enumeration xe = elements();
        while (xe.hasMoreElements()) {
            if (!first) os.println(',');
            first = false;
            
            // Each element is indented by indent + 2 before its own print, which uses the same
            // value for its fields' indentation.
            for (xi = 0; xi < indent + 2; xi++) os.print(' ');
            ((com.eltezo.asn.brand.MdseDeputizeHdr) xe.nextElement()).print(os, indent + 2);
            
            if (!xe.hasMoreElements()) os.println();
        }
        
        for (xi = 0; xi < indent; xi++) os.print(' ');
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
