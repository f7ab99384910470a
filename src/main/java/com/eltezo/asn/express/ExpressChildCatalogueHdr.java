/*
 * Holds the header of a catalogue record, one XInt64 and two integers, and maps it to an ASN.1
 * SEQUENCE of exactly those three elements in the order iChild, iMdse, iMarque, with no optional
 * parts. encode and decode must keep that order between opening the sequence and closing it with
 * endOf. print and toString render the same fields as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildCatalogueHdr
    implements ASN1Type
{

    public XInt64 iChild;
    public BigInteger iMdse;
    public BigInteger iMarque;

    /**
     * iChild is created empty so decode can fill it in place; iMdse and iMarque stay null until
     * set or decoded, and print calls toString on them, so they must be set before printing.
     */
    public ExpressChildCatalogueHdr()
    {
        iChild = new XInt64();
        iMdse = null;
        iMarque = null;
    }

    public ExpressChildCatalogueHdr(ExpressChildCatalogueHdr arg)
    {
        iMdse = null;
        iMarque = null;
        // iChild is rebuilt through its copy constructor while the two BigInteger references are
        // shared, which is harmless because BigInteger is immutable.
        iChild = new XInt64(arg.iChild);
        iMdse = arg.iMdse;
        iMarque = arg.iMarque;
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        iChild.encode(enc);
        enc.encodeInteger(iMdse);
        enc.encodeInteger(iMarque);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iChild.decode(dec);
        iMdse = dec.decodeInteger();
        iMarque = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("iChild = ");
        iChild.print(os, indent + 2);
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("iMdse = ");
        os.print(iMdse.toString());
        os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
            os.print(' ');

        os.print("iMarque = ");
        os.print(iMarque.toString());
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
