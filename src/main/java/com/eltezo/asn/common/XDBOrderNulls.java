/*
 * Wraps an integer that says where nulls sort, IFIRST or ILAST, and encodes it as an ASN.1
 * ENUMERATED value; print writes the raw number.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the XDBOrderNulls enumeration
public class XDBOrderNulls implements com.ibm.asn1.ASN1Type
{
    // Member constants
    public final static int
        IFIRST                     = 1,
        ILAST	                   = 2;

    /**
     * No range check: a decoded value outside IFIRST and ILAST is kept as is. The no-argument
     * constructor leaves 0, which matches neither constant.
     */
    public int value;
    
    // Constructors
    public XDBOrderNulls()
    {
    }
    public XDBOrderNulls(int arg)
    {
        value = arg;
    }
    public XDBOrderNulls(com.eltezo.asn.common.XDBOrderNulls arg)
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
        // Prints just the number, so ILAST appears as 2; indent is ignored.
        os.print(value);
    }
    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    public String toString()
    {
	// Turns print's output at indent 0 into a string using the platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
    }
    // End of print
}
