/*
 * Carries three BigInteger ids, iVendee, iVender and iBrand, as a three-field ASN.1 SEQUENCE. Both
 * encode and decode handle them in the order iVendee, iVender, iBrand, and print lists them the
 * same way with commas between. toString captures print's output.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeHdr implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger iVendee;
    public java.math.BigInteger iVender;
    public java.math.BigInteger iBrand;

    public MdseDeputizeHdr() {
        super();
    }

    public MdseDeputizeHdr(com.eltezo.asn.brand.MdseDeputizeHdr arg) {
        super();
        // All three fields are immutable BigIntegers, so copying the references gives a complete
        // copy.
        iVendee = arg.iVendee;
        iVender = arg.iVender;
        iBrand = arg.iBrand;
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequence();
        // Changing this order without changing decode to match would make decode assign each id to
        // the wrong field.
        enc.encodeInteger(iVendee);
        enc.encodeInteger(iVender);
        enc.encodeInteger(iBrand);
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequence();
        iVendee = dec.decodeInteger();
        iVender = dec.decodeInteger();
        iBrand = dec.decodeInteger();
        dec.endOf(ii);
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        
        os.println("{ -- SEQUENCE --");
        
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iVendee");
        os.print(" = ");
        // Every field must be non-null to print; a header from the no-arg constructor has all
        // three null until decoded or set.
        os.print(iVendee.toString());
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iVender");
        os.print(" = ");
        os.print(iVender.toString());
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iBrand");
        os.print(" = ");
        // At indent 0 with ids 1, 2 and 3 the output reads "{ -- SEQUENCE --", "  iVendee = 1,", "
        // iVender = 2,", "  iBrand = 3", then "}" with no trailing newline.
        os.print(iBrand.toString());
        
        os.println();
        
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
