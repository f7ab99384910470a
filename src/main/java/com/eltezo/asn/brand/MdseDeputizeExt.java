/*
 * Bundles an MdseDeputize, two User objects (vendee and vender), an MdseBrand and a BigInteger
 * iDocHint into one ASN.1 SEQUENCE. encode and decode both visit the five fields in declaration
 * order, and the nested objects do their own encoding inside the outer sequence. The no-arg
 * constructor creates the nested objects up front because decode fills them in place rather than
 * creating them. print nests each object's text two spaces deeper.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeExt implements com.ibm.asn1.ASN1Type {
    public com.eltezo.asn.brand.MdseDeputize deputize;
    public com.eltezo.asn.user.User vendee;
    public com.eltezo.asn.user.User vender;
    public com.eltezo.asn.brand.MdseBrand brand;
    public java.math.BigInteger iDocHint;

    public MdseDeputizeExt() {
        super();
        // Without these instances decode would call decode on null fields; iDocHint is left null
        // because decode assigns it a new value.
        deputize = new com.eltezo.asn.brand.MdseDeputize();
        vendee   = new com.eltezo.asn.user.User();
        vender   = new com.eltezo.asn.user.User();
        brand    = new com.eltezo.asn.brand.MdseBrand();
    }

    public MdseDeputizeExt(com.eltezo.asn.brand.MdseDeputizeExt arg) {
        super();
        // Nested objects are copied through their own copy constructors, while iDocHint, an
        // immutable BigInteger, is shared.
        deputize = new com.eltezo.asn.brand.MdseDeputize(arg.deputize);
        vendee   = new com.eltezo.asn.user.User(arg.vendee);
        vender   = new com.eltezo.asn.user.User(arg.vender);
        brand    = new com.eltezo.asn.brand.MdseBrand(arg.brand);
        iDocHint = arg.iDocHint;
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequence();
        deputize.encode(enc);
        vendee.encode(enc);
        vender.encode(enc);
        brand.encode(enc);
        enc.encodeInteger(iDocHint);
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequence();
        // Each nested decode consumes its own part of the input, so swapping these calls would
        // read fields from the wrong bytes.
        deputize.decode(dec);
        vendee.decode(dec);
        vender.decode(dec);
        brand.decode(dec);
        iDocHint = dec.decodeInteger();
        dec.endOf(ii);
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        
        os.println("{ -- SEQUENCE --");
        
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("deputize");
        os.print(" = ");
        // Nested prints receive indent + 2, so their closing braces line up with the field names.
        // The following println(',') ends the line after each brace.
        deputize.print(os, indent + 2);
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("vendee");
        os.print(" = ");
        vendee.print(os, indent + 2);
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("vender");
        os.print(" = ");
        vender.print(os, indent + 2);
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("brand");
        os.print(" = ");
        brand.print(os, indent + 2);
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iDocHint");
        os.print(" = ");
        // iDocHint must be set before printing; it is null after the no-arg constructor and would
        // throw NullPointerException here.
        os.print(iDocHint.toString());
        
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
