/*
 * Bundles a document with its two users, its brand and an optional employee, and converts the
 * bundle to and from an ASN.1 SEQUENCE or renders it as indented text. The four required members
 * are written and read untagged in a fixed order, so encode and decode must list them identically.
 * Only pEmployee is tagged, with (2, 0), and it is written only when non-null.
 */
package com.eltezo.asn.brand;

import com.eltezo.asn.user.User;

public class MdseDeputizeDocumentExt implements com.ibm.asn1.ASN1Type {

    /**
     * Required members start as fresh objects, so decode can fill them in place without
     * allocating; they must stay non-null for encode, decode and print.
     */
    public MdseDeputizeDocument document = new MdseDeputizeDocument();
    public User vendee = new User();
    public User vender = new User();
    public MdseBrand brand = new MdseBrand();
    public com.eltezo.asn.user.Employee pEmployee = null;

    public MdseDeputizeDocumentExt() {
    }

    /**
     * The four required members of arg must be non-null, as each goes straight to its type's copy
     * constructor; pEmployee stays null when arg has none.
     */
    public MdseDeputizeDocumentExt(MdseDeputizeDocumentExt arg) {
        document = (new MdseDeputizeDocument(arg.document));
        vendee = (new User(arg.vendee));
        vender = (new User(arg.vender));
        brand = (new MdseBrand(arg.brand));
        if (arg.pEmployee != null)
            pEmployee = (new com.eltezo.asn.user.Employee(arg.pEmployee));
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
        int seq_nr = enc.encodeSequence();
        document.encode(enc);
        vendee.encode(enc);
        vender.encode(enc);
        brand.encode(enc);
        if (pEmployee != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
            pEmployee.encode(enc);

        }
        enc.endOf(seq_nr);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
        int seq_nr = dec.decodeSequence();
        document.decode(dec);
        vendee.decode(dec);
        vender.decode(dec);
        brand.decode(dec);
        // The employee is created only when the next element carries tag (2, 0); otherwise
        // pEmployee keeps its current value, null on a fresh object.
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
            pEmployee = new com.eltezo.asn.user.Employee();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
            pEmployee.decode(dec);

        }
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("document = ");

        document.print(os, indent + 2);

        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("vendee = ");

        vendee.print(os, indent + 2);

        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("vender = ");

        vender.print(os, indent + 2);

        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("brand = ");

        brand.print(os, indent + 2);

        os.println(',');
        if (pEmployee != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("pEmployee = ");

            pEmployee.print(os, indent + 2);

            os.println();
        }
        for (ii = 0; ii < indent; ii++)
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
