/*
 * Wraps an integer flag, IFALSE or ITRUE, and encodes it as an ASN.1 ENUMERATED value rather than
 * an ASN.1 BOOLEAN; print writes the raw number.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the XBooleanValue enumeration
public class XBooleanValue implements com.ibm.asn1.ASN1Type
{
    // Member constants
    public final static int
        IFALSE                      = 0,
        ITRUE                       = 1;
    /**
     * Defaults to 0, which equals IFALSE; values other than IFALSE and ITRUE are not rejected and
     * pass through encode and decode unchanged.
     */
    public int value;
    
    // Constructors
    public XBooleanValue()
    {
    }
    public XBooleanValue(int arg)
    {
        value = arg;
    }
    public XBooleanValue(com.eltezo.asn.common.XBooleanValue arg)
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
        // Prints only the number, such as 1 for ITRUE; indent is unused because nothing spans
        // lines.
        os.print(value);
    }
    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    public String toString()
    {
	// Captures print's output in memory, using the platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
    }
    // End of print
}
