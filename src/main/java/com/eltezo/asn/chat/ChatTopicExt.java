/*
 * Holds a chat topic, a user and an optional red-envelope bonus, and converts them to and from an
 * ASN.1 SEQUENCE through the com.ibm.asn1 encoder and decoder. encode and decode walk the fields
 * in the same fixed order and use the same tag for the optional part, so the two methods must
 * change together. print renders the same fields as indented text, and toString captures that
 * output as a string.
 */
package com.eltezo.asn.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the ChatTopicExt sequence
public class ChatTopicExt implements com.ibm.asn1.ASN1Type 
{
    // Member variables
    // Fields
    public com.eltezo.asn.chat.ChatTopic
	topic = new com.eltezo.asn.chat.ChatTopic();
    public com.eltezo.asn.user.User
	user = new com.eltezo.asn.user.User();
    /**
     * Null means the envelope is absent: encode then writes nothing for it and print skips its
     * line.
     */
    public com.eltezo.asn.bonus.BonusRedEnvelope
	pRedEnvelope = null;
	
    // Constructors
    public ChatTopicExt()
    {
    }
    // Copy constructor
    public ChatTopicExt(com.eltezo.asn.chat.ChatTopicExt arg)
    {
	// Builds new field objects through each type's copy constructor instead of sharing arg's
	// instances; the envelope is copied only when arg has one, otherwise it stays null.
	topic = new com.eltezo.asn.chat.ChatTopic(arg.topic);
	user = new com.eltezo.asn.user.User(arg.user);
	if (null != arg.pRedEnvelope)
	    pRedEnvelope = 
		new com.eltezo.asn.bonus.BonusRedEnvelope(arg.pRedEnvelope);
    }

    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
	// Encode Sequence
	int seq_nr = enc.encodeSequence();
	// The two mandatory fields are written first, in the same order decode reads them back.
	topic.encode(enc);
	user.encode(enc);
	// Encode OPTIONAL
	if (null != pRedEnvelope)
	{
	    // Next is implicit
	    enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
	    pRedEnvelope.encode(enc);
	}
	
	// Closes the sequence opened above; seq_nr ties this call to that encodeSequence.
	enc.endOf(seq_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
	// Decode Sequence
	int seq_nr = dec.decodeSequence();
	topic.decode(dec);
	user.decode(dec);
	// Decode OPTIONAL
	if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,0)))
	{
	    // This runs when nextIsOptional reports false, which the code treats as the element tagged
	    // (2, 0) being present; a fresh envelope is created before decoding into it.
	    pRedEnvelope = new com.eltezo.asn.bonus.BonusRedEnvelope();
	    
	    // Uses the same tag that encode passes to nextIsImplicit, so both sides agree on how the
	    // envelope is tagged.
	    dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
	    pRedEnvelope.decode(dec);
	    
	}
	
	dec.endOf(seq_nr);
    }

    // Printer
    public void print(java.io.PrintStream os, int indent) 
    {
	int ii;
	os.println("{ -- SEQUENCE --");
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("topic = ");
	// Nested values get indent + 2: with indent 0, field names sit after two spaces and a nested
	// structure's own fields after four.
	topic.print(os, indent + 2);
	os.println(',');
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("user = ");
	user.print(os, indent + 2);
	os.println(',');
	if (null != pRedEnvelope)
	{
	    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	    os.print("pRedEnvelope = ");
	    pRedEnvelope.print(os, indent + 2);
	    os.println();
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
	// Renders through print at indent 0 into an in-memory buffer; PrintStream and
	// ByteArrayOutputStream.toString both use the platform default charset.
	print(ps);
	ps.close();
	return baos.toString();
    }
}
