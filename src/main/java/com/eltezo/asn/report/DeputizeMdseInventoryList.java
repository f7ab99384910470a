/*
 * Holds an ordered list of DeputizeMdseInventory records and moves it to and from an ASN.1
 * SEQUENCE OF. Each element encodes or decodes itself inside the frame this list opens. Printing
 * builds an indented text form out of each element's own print, and toString captures that text.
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

public class DeputizeMdseInventoryList
    extends Vector
    implements ASN1Type
{
    //constructor provided for convenience
    public DeputizeMdseInventoryList()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMdseInventoryList(DeputizeMdseInventoryList arg)
    {
        // Copies only the element references, so both lists share the same DeputizeMdseInventory
        // objects; an element of any other type in arg makes the cast throw ClassCastException.
        for (Enumeration e = arg.elements(); e.hasMoreElements(); )
        {
            addElement((DeputizeMdseInventory)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // The number returned here identifies the open SEQUENCE OF and must be passed to endOf
        // after the last element so the encoder can close it.
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); )
        {
        	DeputizeMdseInventory tmp = (DeputizeMdseInventory)e.nextElement();
        	tmp.encode(enc);
        }
        enc.endOf(seq_of_nr);
    }
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // endOf returns true once the decoder has consumed the whole SEQUENCE OF, so an empty list
        // on the wire adds nothing; decoded elements are appended after any already held rather
        // than replacing them.
        while (!dec.endOf(seq_of_nr))
        {
            //if the class of the elements this collection is instantiated to
            //contain changes, the line below needs to change
        	DeputizeMdseInventory tmp = new DeputizeMdseInventory();
            tmp.decode(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        {
            boolean nonePrinted = true;
            // With two elements at indent 0 the output is this header, two spaces and the first
            // element, a comma and line break, two spaces and the second element, a line break,
            // then the closing brace; an empty list prints only the header and the brace.
            os.println("{ -- SEQUENCE OF --");
            for (Enumeration e = elements(); e.hasMoreElements(); )
            {
                if (!nonePrinted)
                    os.println(',');
                nonePrinted = false;
                for (int ii = 0; ii < indent + 2; ii++)
                    os.print(' ');
                ((DeputizeMdseInventory)e.nextElement()).print(os, indent + 2);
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
        // ps.close flushes the stream before the buffer is read, and the bytes become a string in
        // the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
