/*
 * Keeps an ordered list of MdseDeputizeDocumentExt entries in a raw Vector and maps it to an ASN.1
 * SEQUENCE OF. Entries are encoded in list order, and decoded entries are appended at the end of
 * the list.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type {

    public MdseDeputizeDocumentExtList() {
    }

    /**
     * Copies references, not entries, so both lists share the same MdseDeputizeDocumentExt
     * objects. Any element of arg that is not an MdseDeputizeDocumentExt throws
     * ClassCastException.
     */
    public MdseDeputizeDocumentExtList(MdseDeputizeDocumentExtList arg) {
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement(((MdseDeputizeDocumentExt)e.nextElement()));
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements())
            ((MdseDeputizeDocumentExt)e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();
        // Decodes one entry per pass until endOf reports that the SEQUENCE OF is finished, so an
        // empty one adds nothing. New entries go after any already in the list, because decode
        // does not clear it first.
        while (!dec.endOf(seq_of_nr)) {
            MdseDeputizeDocumentExt tmp = new MdseDeputizeDocumentExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    /**
     * Separates entries with a comma and a newline and ends the last one with a bare newline; an
     * empty list prints only the header line and the closing brace.
     */
    public void print(java.io.PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            int ii;
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((MdseDeputizeDocumentExt)e.nextElement()).print(os,indent + 2);
            if (!e.hasMoreElements()) {
                os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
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
