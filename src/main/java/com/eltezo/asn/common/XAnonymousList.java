/*
 * Keeps an ordered list of XAnonymous objects in a raw Vector and maps it to an ASN.1 SEQUENCE OF.
 * encode writes each element in index order inside one sequence. decode reads elements until the
 * decoder reports the end and appends them. print renders them as comma-separated indented blocks.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Anonymous object List.
  *
  */
public class XAnonymousList extends java.util.Vector 
    implements com.ibm.asn1.ASN1Type
{
    public XAnonymousList()
    {
        super();
    }
    public XAnonymousList(com.eltezo.asn.common.XAnonymousList arg)
    {
        super();
        // Only references are copied: both lists then hold the same XAnonymous objects, and a
        // non-XAnonymous element makes the cast throw ClassCastException.
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
			addElement((com.eltezo.asn.common.XAnonymous) e.nextElement());
        }
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Every element is cast to XAnonymous during encoding, so nothing of another type may be
        // stored in the list.
        java.util.Enumeration e = elements();
	    while (e.hasMoreElements())
	        ((com.eltezo.asn.common.XAnonymous) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Stops once endOf reports the end of the sequence; decoded items are appended, so any
        // existing elements stay in front of them.
        while (!dec.endOf(seq_of_nr))
        {
            com.eltezo.asn.common.XAnonymous tmp = new com.eltezo.asn.common.XAnonymous();
            tmp.decode(dec);
            addElement(tmp);
        }
    }
    // Printer
    public void print(java.io.PrintStream os, int indent)
    {
	boolean nonePrinted = true;

        int ii;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements())
        {
            // Writes "," and a newline before each element after the first, and a plain newline
            // after the last. With one element the output is the header, the element, a newline,
            // then "}"; an empty list gives just the header and "}".
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++) 
                os.print(' ');
            ((com.eltezo.asn.common.XAnonymous) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    public void print(java.io.PrintStream os)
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
    // End of printer
}
