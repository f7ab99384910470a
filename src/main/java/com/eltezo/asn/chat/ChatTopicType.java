/*
 * Wraps an integer code for a chat topic kind and encodes it as an ASN.1 ENUMERATED value; print
 * writes the bare number.
 */
package com.eltezo.asn.chat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the ChatTopicType enumeration
public class ChatTopicType implements com.ibm.asn1.ASN1Type
{
    // Member constants
    public final static int
        INORMAL = 1,
        IREDENVP = 2;
    /**
     * Not checked against INORMAL or IREDENVP: any int is encoded, and any decoded int is stored.
     * The no-argument constructor leaves it at 0, which matches neither constant.
     */
    public int value;
    
    // Constructors
    public ChatTopicType()
    {
    }
    public ChatTopicType(int arg)
    {
        value = arg;
    }
    public ChatTopicType(com.eltezo.asn.chat.ChatTopicType arg)
    {
        value = arg.value;
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        enc.encodeEnumeration(value);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        value = dec.decodeEnumeration();
    }
    // Print
    public void print(java.io.PrintStream os, int indent)
    {
        // Ignores indent because the value fits on one line; for example, value 2 prints as 2.
        os.print(value);
    }
    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    public String toString()
    {
	// Captures print's output at indent 0 in memory, using the platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
    }
    // End of print
}
