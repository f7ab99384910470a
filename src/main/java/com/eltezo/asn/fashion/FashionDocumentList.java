/*
 * Holds FashionDocument items in a raw Vector and writes them, in element order, as a single ASN.1
 * SEQUENCE OF. decode reads them back, and print shows them as a comma-separated block. Each
 * element is cast to FashionDocument when copied, encoded or printed, so elements of other types
 * throw ClassCastException.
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

public class FashionDocumentList extends Vector implements ASN1Type
{
    public FashionDocumentList()
    {
    }

    public FashionDocumentList(final FashionDocumentList arg)
    {
        // The new list takes arg's element references, not copies, so a change to an element shows
        // in both lists.
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            this.addElement((FashionDocument) e.nextElement());
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();

        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            ((FashionDocument) e.nextElement()).encode(enc);
        }

        enc.endOf(seq_of_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();

        // Each pass builds a new FashionDocument, decodes it and appends it, keeping earlier
        // contents. The loop stops when endOf reports that the SEQUENCE OF is finished.
        while (!dec.endOf(seq_of_nr))
        {
            FashionDocument tmp = new FashionDocument();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            for (int ii = 0; ii < indent+2; ii++)
                os.print(' ');
            ((FashionDocument) e.nextElement()).print(os, indent+2);

            // The line is ended here after the last element, so the closing brace starts on its
            // own line.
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
