/*
 * Pairs a room identifier, held as an XInt64, with a topic number, held as a BigInteger, and maps
 * the pair to an ASN.1 SEQUENCE with iRoom first and iTopic second. encode and decode use that
 * same order, and print writes both fields as indented text.
 */
package com.eltezo.asn.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the ChatTopicHdr sequence
public class ChatTopicHdr implements com.ibm.asn1.ASN1Type 
{
    // Member variables
    // Fields
    public com.eltezo.asn.common.XInt64
	iRoom = new com.eltezo.asn.common.XInt64();
    /**
     * Starts as null, unlike iRoom; print calls iTopic.toString(), so it must be set before
     * printing.
     */
    public java.math.BigInteger
	iTopic;
	
    // Constructors
    public ChatTopicHdr()
    {
    }
    // Copy constructor
    public ChatTopicHdr(com.eltezo.asn.chat.ChatTopicHdr arg)
    {
	iRoom = new com.eltezo.asn.common.XInt64(arg.iRoom);
	// iRoom gets a new XInt64 built from arg's, while iTopic shares arg's reference; a BigInteger
	// cannot change after creation, so sharing it keeps the copies independent.
	iTopic = arg.iTopic;
    }

    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
	// Encode Sequence
	int seq_nr = enc.encodeSequence();
	iRoom.encode(enc);
	enc.encodeInteger(iTopic);
	enc.endOf(seq_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
	// Decode Sequence
	int seq_nr = dec.decodeSequence();
	iRoom.decode(dec);
	iTopic = dec.decodeInteger();
	dec.endOf(seq_nr);
    }

    // Printer
    public void print(java.io.PrintStream os, int indent) 
    {
	int ii;
	os.println("{ -- SEQUENCE --");
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("iRoom = ");
	// The nested room value is printed at indent + 2, so its own fields sit two spaces deeper than
	// "iRoom = ".
	iRoom.print(os, indent + 2);
	os.println(',');
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("iTopic = ");
	os.print(iTopic.toString());
	os.println();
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
}
