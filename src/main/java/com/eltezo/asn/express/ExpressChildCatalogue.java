/*
 * Holds one record made of a nested header and two integer quantities, and converts it to and from
 * ASN.1 as a SEQUENCE of exactly three elements in the order header, iQuantity, iSQuantity. encode
 * and decode visit the fields in that same order between opening the sequence and closing it with
 * endOf, so changing the order on one side alone breaks round trips. print renders the record as
 * indented text, and toString captures that text in memory.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildCatalogue
    implements ASN1Type
{

    public ExpressChildCatalogueHdr header;
    public BigInteger iQuantity;
    public BigInteger iSQuantity;

    /**
     * Only the header gets an object, which decode then fills in place; both quantities stay null
     * until they are assigned or decoded.
     */
    public ExpressChildCatalogue()
    {
        header = new ExpressChildCatalogueHdr();
    }

    /**
     * The header is rebuilt through its own copy constructor, while the quantity references are
     * shared, which is harmless because BigInteger is immutable.
     */
    public ExpressChildCatalogue(ExpressChildCatalogue arg)
    {
        header = new ExpressChildCatalogueHdr(arg.header);
        iQuantity = arg.iQuantity;
        iSQuantity = arg.iSQuantity;
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.encodeInteger(iSQuantity);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iQuantity = dec.decodeInteger();
        iSQuantity = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Calls toString on both quantities, so they must be set before printing.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("iSQuantity = ");
        os.print(iSQuantity.toString());
        os.println();
        for(ii = 0; ii < indent; ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
