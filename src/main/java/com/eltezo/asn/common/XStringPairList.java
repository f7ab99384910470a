/*
 * Holds a SEQUENCE OF XStringPair as a raw Vector, with each element's encode, decode and print
 * done by XStringPair itself. Encoding writes the pairs in Vector order inside one sequence-of
 * frame. Decoding builds a new XStringPair for each item until the decoder reports the end of the
 * frame. print puts each pair two spaces deeper than the braces, separated by ",", and toString
 * captures the text.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class XStringPairList extends Vector implements ASN1Type
{
    public XStringPairList()
    {
    }

    /**
     * Only references are copied, so both lists share the same XStringPair objects.
     */
    public XStringPairList(XStringPairList arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
            addElement((XStringPair)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        // Every element must be an XStringPair, or the cast throws ClassCastException.
        while(e.hasMoreElements())
        {
            ((XStringPair)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Pairs are appended after any existing elements, because the list is not cleared first.
        while(!dec.endOf(seq_of_nr))
        {
            XStringPair tmp = new XStringPair();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            if (!nonePrinted)
            {
                os.println(',');
            }
            nonePrinted = false;
            for(ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((XStringPair)e.nextElement()).print(os, indent + 2);
            if(!e.hasMoreElements())
            {
                os.println();
            }
        }
        for(ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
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
