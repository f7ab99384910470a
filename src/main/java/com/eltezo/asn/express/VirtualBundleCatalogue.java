/*
 * Pairs a VirtualBundleCatalogueHdr header with an integer quantity as an ASN.1 SEQUENCE, encoding
 * the header through its own encode method and then iQuantity as an INTEGER. decode reads them
 * back in that order into the existing header object. print and toString give an indented text
 * view.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualBundleCatalogue
        implements ASN1Type {

    public VirtualBundleCatalogueHdr header = new VirtualBundleCatalogueHdr();
    public BigInteger iQuantity;

    public VirtualBundleCatalogue() {
    } // default ctor

    public VirtualBundleCatalogue(VirtualBundleCatalogue arg) { // copy-ctor
        // The header is copied through its own copy constructor, while the immutable BigInteger is
        // shared.
        header = new VirtualBundleCatalogueHdr(arg.header);
        iQuantity = arg.iQuantity;
    } // copy-ctor

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.endOf(seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        header.decode(dec);
        // Decoded after the header, matching the order in which encode writes them.
        iQuantity = dec.decodeInteger();

        dec.endOf(seq_nr);
    } // decode

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iQuantity = ");
        // iQuantity must be non-null here, just as it must be for encode.
        os.print(iQuantity.toString());
        os.println();

        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    } // print

    public void print(PrintStream os) {
        print(os, 0);
    } // print

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);

        print(ps);
        ps.close();

        return baos.toString();
    } // toString()

} // VirtualBundleCatalogue
