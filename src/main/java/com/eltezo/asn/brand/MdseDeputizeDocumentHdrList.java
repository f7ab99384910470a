/*
 * Keeps MdseDeputizeDocumentHdr elements in a Vector and maps them to an ASN.1 SEQUENCE OF. Each
 * element's encoding, decoding and text come from the element's own methods; this class only opens
 * and closes the outer sequence. decode appends to whatever the list already holds, so a reused
 * list keeps its old entries ahead of the decoded ones.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentHdrList extends java.util.Vector implements com.ibm.asn1.ASN1Type {

    public MdseDeputizeDocumentHdrList() {
        super();
    }

    public MdseDeputizeDocumentHdrList(com.eltezo.asn.brand.MdseDeputizeDocumentHdrList arg) {
        super();
        // Only references are copied, so both lists share the same header objects; an element of
        // any other type fails the cast with ClassCastException.
        java.util.Enumeration xi = arg.elements();
        while (xi.hasMoreElements()) {
            addElement((com.eltezo.asn.brand.MdseDeputizeDocumentHdr) xi.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequenceOf();
        java.util.Enumeration xi = elements();
        while (xi.hasMoreElements()) {
            ((com.eltezo.asn.brand.MdseDeputizeDocumentHdr) xi.nextElement()).encode(enc);
        }
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequenceOf();
        // Here endOf reports whether the SEQUENCE OF is used up, so the loop reads one header per
        // remaining element and adds nothing for an empty encoding.
        while (!dec.endOf(ii)) {
            com.eltezo.asn.brand.MdseDeputizeDocumentHdr tmp = new com.eltezo.asn.brand.MdseDeputizeDocumentHdr();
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
            // A comma goes before every element but the first. With two elements, for example, the
            // output is the heading line, element one, a comma and newline, element two, a
            // newline, then '}'. An empty list prints only the heading line and '}'.
            if (!first) os.println(',');
            first = false;
            
            for (xi = 0; xi < indent + 2; xi++) os.print(' ');
            ((com.eltezo.asn.brand.MdseDeputizeDocumentHdr) xe.nextElement()).print(os, indent + 2);
            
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
