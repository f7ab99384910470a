/*
 * Carries one BigInteger, iVendee, and moves it through ASN.1 as a one-field SEQUENCE. The field
 * must be read in decode in the same order it is written in encode, so bytes from one read back
 * through the other. print renders the same shape as indented text, and toString captures that
 * text.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentHdr implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger iVendee;

    public MdseDeputizeDocumentHdr() {
        super();
    }

    public MdseDeputizeDocumentHdr(com.eltezo.asn.brand.MdseDeputizeDocumentHdr arg) {
        super();
        // BigInteger is immutable, so sharing the reference still gives the copy its own value.
        iVendee = arg.iVendee;
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        // The marker returned when the sequence is opened is handed back to endOf to close that
        // same sequence.
        int ii = enc.encodeSequence();
        enc.encodeInteger(iVendee);
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequence();
        iVendee = dec.decodeInteger();
        dec.endOf(ii);
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        
        os.println("{ -- SEQUENCE --");
        
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iVendee");
        os.print(" = ");
        // iVendee is null after the no-arg constructor until decode or the caller sets it, and
        // printing it then throws NullPointerException.
        os.print(iVendee.toString());
        
        os.println();
        
        for (xi = 0; xi < indent; xi++) os.print(' ');
        // The closing brace ends without a newline so an enclosing print can follow it with a
        // comma or line break.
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
