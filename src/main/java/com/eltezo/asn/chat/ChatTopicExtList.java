/*
 * Keeps an ordered list of ChatTopicExt entries in a raw Vector and maps it to an ASN.1 SEQUENCE
 * OF. encode writes each element in index order inside one sequence. decode reads elements until
 * the decoder reports the end and appends each one. print lays them out as indented blocks
 * separated by commas.
 */
package com.eltezo.asn.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatTopicExtList extends java.util.Vector 
    implements com.ibm.asn1.ASN1Type
{
    public ChatTopicExtList()
    {
        super();
    }
    public ChatTopicExtList(com.eltezo.asn.chat.ChatTopicExtList arg)
    {
        super();
        // Copies references only: the new list holds the same ChatTopicExt objects as arg, and the
        // cast throws ClassCastException if arg holds any other type.
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
            addElement((com.eltezo.asn.chat.ChatTopicExt) e.nextElement());
        }
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Every element is cast to ChatTopicExt, so the Vector must hold only that type when
        // encoding.
        java.util.Enumeration e = elements();
	while (e.hasMoreElements())
	    ((com.eltezo.asn.chat.ChatTopicExt) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Loops until endOf reports that the sequence is finished; each decoded item is appended
        // after any elements the list already holds.
        while (!dec.endOf(seq_of_nr))
        {
            com.eltezo.asn.chat.ChatTopicExt tmp = new com.eltezo.asn.chat.ChatTopicExt();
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
            // A comma and newline go before every element but the first, and a bare newline
            // follows the last; with two elements that gives the header, element one, ",", element
            // two, a newline, then "}". An empty list prints only the header and "}".
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++) 
                os.print(' ');
            ((com.eltezo.asn.chat.ChatTopicExt) e.nextElement()).print(os, indent + 2);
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
