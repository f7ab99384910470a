/*
 * Pairs a FashionDocument with an MdseDocument and encodes them, in that order and without tags,
 * as one ASN.1 SEQUENCE. decode reads them back in the same order. Every constructor fills both
 * fields, so encode, decode and print only meet null if a caller assigns it.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionDocumentExt implements ASN1Type
{
    public FashionDocument basic;

    public MdseDocument doc;

    // 默认构造函数
    public FashionDocumentExt()
    {
        basic = new FashionDocument();
        doc = new MdseDocument();
    }

    // 复制构造函数
    public FashionDocumentExt(final FashionDocumentExt arg)
    {
        // Copies arg's two members through their copy constructors, so arg and both of its members
        // must be non-null.
        basic = new FashionDocument(arg.basic);
        doc = new MdseDocument(arg.doc);
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();

        basic.encode(enc);

        doc.encode(enc);

        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();

        // Decodes into the objects already held by basic and doc rather than creating new ones.
        basic.decode(dec);

        doc.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii; // just for indentation
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent+2; ii++)
            os.print(' ');
        os.print("basic = ");
        basic.print(os, indent+2);
        os.println(',');

        for (ii = 0; ii < indent+2; ii++)
            os.print(' ');
        os.print("doc = ");
        doc.print(os, indent+2);
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    @Override
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
