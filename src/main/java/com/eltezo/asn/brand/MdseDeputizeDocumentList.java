/*
 * Holds MdseDeputizeDocument objects in a Vector and writes or reads them as an ASN.1 SEQUENCE OF,
 * with each element's own encode, decode and print doing the per-item work. The list supplies only
 * the outer framing, the comma placement and the indentation. Decoding adds to the existing
 * contents rather than replacing them.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentList extends java.util.Vector implements com.ibm.asn1.ASN1Type {

    public MdseDeputizeDocumentList() {
        super();
    }

    public MdseDeputizeDocumentList(com.eltezo.asn.brand.MdseDeputizeDocumentList arg) {
        super();
        // A shallow copy: the new list holds the same document objects as arg, not copies of them,
        // so changing a document through one list shows in the other.
        java.util.Enumeration xi = arg.elements();
        while (xi.hasMoreElements()) {
            addElement((com.eltezo.asn.brand.MdseDeputizeDocument) xi.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequenceOf();
        java.util.Enumeration xi = elements();
        while (xi.hasMoreElements()) {
            ((com.eltezo.asn.brand.MdseDeputizeDocument) xi.nextElement()).encode(enc);
        }
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequenceOf();
        // The loop runs until endOf says the sequence is consumed, building each element with the
        // no-arg constructor before filling it by decode.
        while (!dec.endOf(ii)) {
            com.eltezo.asn.brand.MdseDeputizeDocument tmp = new com.eltezo.asn.brand.MdseDeputizeDocument();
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
            
            // Each element starts at indent + 2 and gets that same indent for its nested lines. At
            // indent 0, for example, elements begin two spaces in and their own fields four spaces
            // in.
            for (xi = 0; xi < indent + 2; xi++) os.print(' ');
            ((com.eltezo.asn.brand.MdseDeputizeDocument) xe.nextElement()).print(os, indent + 2);
            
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
