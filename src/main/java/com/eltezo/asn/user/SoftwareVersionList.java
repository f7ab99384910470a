/*
 * Holds a list of SoftwareVersion values in a Vector and maps it to and from an ASN.1 SEQUENCE OF.
 * encode writes the elements in list order. decode reads entries until the decoder reports the end
 * of the sequence, creating a SoftwareVersion for each. Elements are cast to SoftwareVersion when
 * encoded, copied or printed, so the list must hold only that type.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class SoftwareVersionList extends Vector implements ASN1Type
{

    public SoftwareVersionList()
    {
    }

    public SoftwareVersionList(SoftwareVersionList pSrc)
    {
        // Elements are shared with the source list, not copied
        Enumeration e = pSrc.elements();
        while (e.hasMoreElements())
        {
            this.addElement((SoftwareVersion)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // Every element must be a SoftwareVersion; any other object added through the Vector
        // methods makes the cast below throw ClassCastException.
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            ((SoftwareVersion)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);
    }

    /**
     * Decoded entries are appended after any elements already in the list, which is not cleared
     * first. endOf(seq_of_nr) serves as the loop test, so zero iterations happen for an empty
     * SEQUENCE OF.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        while (!dec.endOf(seq_of_nr))
        {
            SoftwareVersion tmp = new SoftwareVersion();
            tmp.decode(dec);
            this.addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        // nonePrinted makes the comma go before every element except the first, so two elements
        // print as "...}," then "...}" with no comma after the last.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            if (!nonePrinted)
            {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((SoftwareVersion)e.nextElement()).print(os, indent + 2);
            // Only after the last element is the line ended here; an empty list prints the header
            // line and then "}" at indent.
            if (!e.hasMoreElements())
            {
                os.println();
            }
        }
        for (ii = 0; ii < indent; ii++)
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
