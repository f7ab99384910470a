/*
 * Keeps an ordered list of ChatTopic entries in a raw Vector and converts it to and from an ASN.1
 * SEQUENCE OF. encode writes the elements in index order between encodeSequenceOf and endOf.
 * decode keeps reading until the decoder signals the end, and print shows each element as an
 * indented block.
 */
package com.eltezo.asn.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatTopicList extends java.util.Vector 
    implements com.ibm.asn1.ASN1Type
{
    public ChatTopicList()
    {
        super();
    }
    public ChatTopicList(com.eltezo.asn.chat.ChatTopicList arg)
    {
        super();
        // The new list shares arg's ChatTopic objects rather than copying them; an element of any
        // other type makes the cast throw ClassCastException.
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
            addElement((com.eltezo.asn.chat.ChatTopic) e.nextElement());
        }
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Elements are cast to ChatTopic while encoding, so every entry must be that type.
        java.util.Enumeration e = elements();
	    while (e.hasMoreElements())
	        ((com.eltezo.asn.chat.ChatTopic) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Repeats until endOf reports the sequence complete; new items are added after whatever
        // the list already contains.
        while (!dec.endOf(seq_of_nr))
        {
            com.eltezo.asn.chat.ChatTopic tmp = new com.eltezo.asn.chat.ChatTopic();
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
            // Separators go between elements only: ",\n" before each element after the first, "\n"
            // after the last one. An empty list prints the header line and then "}" at the
            // caller's indent.
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++) 
                os.print(' ');
            ((com.eltezo.asn.chat.ChatTopic) e.nextElement()).print(os, indent + 2);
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
