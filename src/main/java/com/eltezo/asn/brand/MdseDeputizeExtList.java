/*
 * Holds MdseDeputizeExt elements in a Vector and maps them to an ASN.1 SEQUENCE OF, giving each
 * element's own methods the work of encoding, decoding and printing it. decode appends new
 * elements after any already present.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type {

    public MdseDeputizeExtList() {
        super();
    }

    public MdseDeputizeExtList(com.eltezo.asn.brand.MdseDeputizeExtList arg) {
        super();
        // The new list shares element objects with arg rather than copying them; a
        // non-MdseDeputizeExt element fails the cast.
        java.util.Enumeration xi = arg.elements();
        while (xi.hasMoreElements()) {
            addElement((com.eltezo.asn.brand.MdseDeputizeExt) xi.nextElement());
        }
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequenceOf();
        java.util.Enumeration xi = elements();
        while (xi.hasMoreElements()) {
            ((com.eltezo.asn.brand.MdseDeputizeExt) xi.nextElement()).encode(enc);
        }
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequenceOf();
        // Each pass builds an MdseDeputizeExt, whose constructor already creates the nested
        // objects decode fills. The loop stops once endOf reports the sequence consumed.
        while (!dec.endOf(ii)) {
            com.eltezo.asn.brand.MdseDeputizeExt tmp = new com.eltezo.asn.brand.MdseDeputizeExt();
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
            // Separators are printed before each element after the first, and a single newline
            // after the last. The closing brace therefore always starts its own line, even for an
            // empty list.
            if (!first) os.println(',');
            first = false;
            
            for (xi = 0; xi < indent + 2; xi++) os.print(' ');
            ((com.eltezo.asn.brand.MdseDeputizeExt) xe.nextElement()).print(os, indent + 2);
            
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
