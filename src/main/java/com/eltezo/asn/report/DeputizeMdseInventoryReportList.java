/*
 * Ordered list of DeputizeMdseInventoryReport rows carried as an ASN.1 SEQUENCE OF. Each element
 * encodes, decodes and prints itself inside the frame this list opens. Printing puts the rows on
 * indented lines separated by commas, and toString returns that text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DeputizeMdseInventoryReportList
    extends Vector
    implements ASN1Type
{
    //constructor provided for convenience
    public DeputizeMdseInventoryReportList()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMdseInventoryReportList(DeputizeMdseInventoryReportList arg)
    {
        // Only references are copied, so both lists hold the same report objects; any element that
        // is not a DeputizeMdseInventoryReport makes the cast throw ClassCastException.
        for (Enumeration e = arg.elements(); e.hasMoreElements(); )
        {
            addElement((DeputizeMdseInventoryReport)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // The frame number from encodeSequenceOf is handed to endOf once all rows are written,
        // which closes the sequence.
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); )
        {
        	DeputizeMdseInventoryReport tmp = (DeputizeMdseInventoryReport)e.nextElement();
        	tmp.encode(enc);
        }
        enc.endOf(seq_of_nr);
    }
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // The loop stops when endOf reports the sequence consumed; rows are appended after the
        // existing contents, so decoding into a fresh list yields only the wire data.
        while (!dec.endOf(seq_of_nr))
        {
            //if the class of the elements this collection is instantiated to
            //contain changes, the line below needs to change
        	DeputizeMdseInventoryReport tmp = new DeputizeMdseInventoryReport();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        {
            boolean nonePrinted = true;
            os.println("{ -- SEQUENCE OF --");
            for (Enumeration e = elements(); e.hasMoreElements(); )
            {
                // The comma goes before every element except the first, so a one-row list prints
                // with no comma at all.
                if (!nonePrinted)
                    os.println(',');
                nonePrinted = false;
                for (int ii = 0; ii < indent + 2; ii++)
                    os.print(' ');
                ((DeputizeMdseInventoryReport)e.nextElement()).print(os, indent + 2);
                if (!e.hasMoreElements())
                    os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    //provided for convenience
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    //provided for convenience
    public String toString()
    {
        // Closing the PrintStream flushes it so the buffer holds the full text before it is
        // converted with the default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
