/*
 * Keeps FashionDocumentExt items in a raw Vector and encodes them, in element order, as one ASN.1
 * SEQUENCE OF. decode appends each decoded item to the list. Every element is cast to
 * FashionDocumentExt, so any other element type fails with ClassCastException during copy, encode
 * or print.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class FashionDocumentExtList extends Vector implements ASN1Type
{
    public FashionDocumentExtList()
    {
    }

    public FashionDocumentExtList(final FashionDocumentExtList arg)
    {
        // Adds arg's element references as they are, so both lists share the same
        // FashionDocumentExt objects.
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            this.addElement((FashionDocumentExt) e.nextElement());
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();

        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            ((FashionDocumentExt) e.nextElement()).encode(enc);
        }

        enc.endOf(seq_of_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();

        // endOf returns true once the SEQUENCE OF is used up. Until then, each pass decodes one
        // new element and appends it after any elements already in the list.
        while (!dec.endOf(seq_of_nr))
        {
            FashionDocumentExt tmp = new FashionDocumentExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // A comma and newline go before every element except the first, and a newline follows the
        // last. An empty list prints only the header line and the closing brace.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            for (int ii = 0; ii < indent+2; ii++)
                os.print(' ');
            ((FashionDocumentExt) e.nextElement()).print(os, indent+2);

            if (!e.hasMoreElements())
                os.println();
        }
        for (int ii = 0; ii < indent; ii++)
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
