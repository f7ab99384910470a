/*
 * Holds an XInt64 document id and an integer merchandise value, encoded and decoded as an ASN.1
 * SEQUENCE in that order. DepositCatalogue uses it as its header. print shows both fields at
 * indent+2 with the closing brace at indent.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.math.BigInteger;

public class DepositCatalogueHdr implements ASN1Type {

    public XInt64 iDoc;
    public BigInteger iMdse;

    /**
     * Only iDoc is created. iMdse stays null until it is set or decoded, and both encode and print
     * use it, with print calling toString on it.
     */
    public DepositCatalogueHdr() {
        iDoc = new XInt64();
    }

    /**
     * Copies iDoc through XInt64's copy constructor and shares the immutable BigInteger.
     */
    public DepositCatalogueHdr(DepositCatalogueHdr arg) {
        iDoc = new XInt64(arg.iDoc);
        iMdse = arg.iMdse;
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        iDoc.encode(enc);
        enc.encodeInteger(iMdse);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        // Decodes into the existing iDoc, which relies on the constructors having created it.
        int seq_nr = dec.decodeSequence();
        iDoc.decode(dec);
        iMdse = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDoc = ");
        iDoc.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iMdse = ");
        os.print(iMdse.toString());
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
