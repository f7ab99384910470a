/*
 * Holds a SEQUENCE OF XResultInfo as a raw Vector and hands each element's encode, decode and
 * print to XResultInfo. Encoding writes the elements in Vector order inside one sequence-of frame.
 * Decoding keeps reading XResultInfo items until the decoder reports the end of the frame. print
 * separates elements with "," and indents each two spaces past the braces, and toString captures
 * that text.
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

public class XResultInfoList extends Vector implements ASN1Type
{
    public XResultInfoList()
    {
    }

    /**
     * Only references are copied, so both lists share the same XResultInfo objects.
     */
    public XResultInfoList(XResultInfoList arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
            addElement((XResultInfo)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Every element must be an XResultInfo, or the cast throws ClassCastException.
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            ((XResultInfo)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * Decoded items are appended after any elements already in the list, because the list is not
     * cleared first.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        while(!dec.endOf(seq_of_nr))
        {
            XResultInfo tmp = new XResultInfo();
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
            ((XResultInfo)e.nextElement()).print(os, indent + 2);
            // The newline after the last element puts the closing brace on its own line; an empty
            // list prints the header line and then "}" directly.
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
