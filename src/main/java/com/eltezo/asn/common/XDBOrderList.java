package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Keeps an ordered list of XDBOrder entries in a raw Vector and maps it to an ASN.1 SEQUENCE OF.
 * encode writes the entries in index order between encodeSequenceOf and endOf. decode appends
 * entries until the decoder signals the end, and print renders each entry as an indented block.
 */
public class XDBOrderList extends java.util.Vector 
    implements com.ibm.asn1.ASN1Type
{
    public XDBOrderList()
    {
        super();
    }
    
    public XDBOrderList(com.eltezo.asn.common.XDBOrderList arg)
    {
        super();
        // Shares arg's XDBOrder objects instead of copying them, so editing an entry through one
        // list shows in the other; a foreign element type makes the cast throw ClassCastException.
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
			addElement((com.eltezo.asn.common.XDBOrder) e.nextElement());
		}
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Each element is cast to XDBOrder while encoding, so the list must hold only that type.
        java.util.Enumeration e = elements();
	    while (e.hasMoreElements())
	        ((com.eltezo.asn.common.XDBOrder) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }
    
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Continues until endOf reports the sequence finished; each decoded entry is appended
        // after the list's existing contents.
        while (!dec.endOf(seq_of_nr))
        {
            com.eltezo.asn.common.XDBOrder tmp = new com.eltezo.asn.common.XDBOrder();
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
            // Puts "," and a newline before every entry but the first and a newline after the
            // last; for three entries that gives two commas. An empty list prints only the header
            // and "}".
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++) 
                os.print(' ');
            ((com.eltezo.asn.common.XDBOrder) e.nextElement()).print(os, indent + 2);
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
