/*
 * Holds a header and an integer quantity, and turns them into and out of an ASN.1 SEQUENCE using
 * the IBM ASN.1 encoder and decoder. It can also print them as indented text. encode and decode
 * handle the header first and the quantity second, and both sides must use that order for a round
 * trip to work. The copy constructor builds a new header but shares the BigInteger, which is
 * immutable.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

public class DepositCatalogue implements ASN1Type {

    public DepositCatalogueHdr header;
    public BigInteger iQuantity;

    /**
     * Only the header is created here. iQuantity stays null until it is set or decoded, and print
     * calls toString on it, so it must be filled first.
     */
    public DepositCatalogue() {
        header = new DepositCatalogueHdr();
    }

    public DepositCatalogue(DepositCatalogue arg) {
        header = new DepositCatalogueHdr(arg.header);
        iQuantity = arg.iQuantity;
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // The marker returned by encodeSequence is what endOf uses to close this SEQUENCE, and the
        // nested header sequence is written between them.
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iQuantity = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * The opening line gets no indent because the caller has already placed the cursor, for
     * example after "header = ". Fields go at indent+2 spaces and the closing brace at indent.
     */
    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println();
        for(ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Runs print into a byte buffer. Closing the PrintStream flushes it before the bytes are read
     * back as a String.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
