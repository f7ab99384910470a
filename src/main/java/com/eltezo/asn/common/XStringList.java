/*
 * Holds a SEQUENCE OF octet strings as a raw Vector of byte arrays. Encoding writes each array in
 * Vector order inside one sequence-of frame, and decoding appends octet strings until the decoder
 * reports the end of the frame. print shows each element as hex, separated by commas and indented
 * two spaces past the braces, and toString captures that text.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class XStringList extends Vector implements ASN1Type
{
    public XStringList()
    {
    }

    /**
     * The new list refers to the same byte arrays as arg, so a change to an array's bytes shows in
     * both lists.
     */
    public XStringList(XStringList arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
            addElement((byte[])e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            // Every element must be a byte[], or the cast throws ClassCastException.
            enc.encodeOctetString((byte[])e.nextElement());
        }
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Elements are appended after any already present, because the list is not cleared first.
        while(!dec.endOf(seq_of_nr))
        {
            byte[] tmp = dec.decodeOctetString();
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
            os.print(Hex.toString((byte[])e.nextElement()));
            // With two elements at indent 0, the output is the header line, "  <hex1>,", "
            // <hex2>" and then "}".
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
