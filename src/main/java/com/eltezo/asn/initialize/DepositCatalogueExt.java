/*
 * Pairs a DepositCatalogue with a Merchandise record in one ASN.1 SEQUENCE, with the catalogue
 * written and read before the merchandise. Both parts are created by the constructors, so decode
 * fills existing objects in place rather than allocating new ones. The copy constructor copies
 * both parts through their own copy constructors. print nests each part's dump two spaces deeper.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

public class DepositCatalogueExt implements ASN1Type {

    public DepositCatalogue catalogue;
    public Merchandise merchandise;

    public DepositCatalogueExt() {
        catalogue = new DepositCatalogue();
        merchandise = new Merchandise();
    }

    public DepositCatalogueExt(DepositCatalogueExt arg) {
        catalogue = new DepositCatalogue(arg.catalogue);
        merchandise = new Merchandise(arg.merchandise);
    }

    /**
     * The order of catalogue then merchandise must match decode. Neither part carries a
     * distinguishing tag, so swapping them on one side would make each part read the other's
     * bytes.
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        catalogue.encode(enc);
        merchandise.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        catalogue.decode(dec);
        merchandise.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Follows the same layout as the other sequence types. catalogue's line ends with a comma,
     * merchandise's with a newline, and the closing brace sits at indent.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("catalogue = ");
        catalogue.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("merchandise = ");
        merchandise.print(os, indent + 2);
        os.println();
        for(ii = 0; ii < indent; ii++) os.print(' ');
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
