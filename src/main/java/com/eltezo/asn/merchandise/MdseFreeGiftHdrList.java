/*
 * Keeps an ordered list of MdseFreeGiftHdr values and moves it to and from an ASN.1 SEQUENCE OF.
 * encode and decode hand each element to its own encode or decode between opening and closing the
 * enclosing sequence, so wire order matches list order. print writes a readable nested form, and
 * toString returns that text.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <pre>
 * MdseFreeGiftHdrList ::= SEQUENCE OF MdseFreeGiftHdr
 * </pre>
 */
public class MdseFreeGiftHdrList extends Vector implements ASN1Type
{
    public MdseFreeGiftHdrList()
    {
    }

    /**
     * Shares element references rather than copying them, so both lists hold the same
     * MdseFreeGiftHdr objects; an element of another type makes the cast throw ClassCastException.
     */
    public MdseFreeGiftHdrList(MdseFreeGiftHdrList source)
    {
        for (Enumeration e = source.elements(); e.hasMoreElements();)
        {
            addElement((MdseFreeGiftHdr) e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            ((MdseFreeGiftHdr) e.nextElement()).encode(enc);
        }
        // Closes the sequence opened above, using the number that call returned.
        enc.endOf(seq_of_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Decoded elements are appended after any already present, and an empty sequence adds
        // none.
        while (!dec.endOf(seq_of_nr))
        {
            MdseFreeGiftHdr tmp = new MdseFreeGiftHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean isFirst = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            if (!isFirst)
            {
                os.println(',');
            }
            isFirst = false;
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((MdseFreeGiftHdr) e.nextElement()).print(os, indent + 2);
            // Only the last element gets a newline here; earlier ones get their comma and newline
            // at the start of the next pass. For example, two elements at indent 0 print as two
            // lines indented two spaces, the first ending in a comma.
            if (!e.hasMoreElements())
            {
                os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++)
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
