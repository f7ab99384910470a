/*
 * Wraps an integer sort direction, IASC or IDESC, and encodes it as an ASN.1 ENUMERATED value;
 * print writes the raw number.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the XDBOrderType enumeration
public class XDBOrderType implements com.ibm.asn1.ASN1Type
{
    // Member constants
    public final static int
        IASC                     = 1,
        IDESC	                 = 2;

    /**
     * Not validated: any int is encoded and any decoded int is stored. A default-constructed
     * instance holds 0, which is neither IASC nor IDESC.
     */
    public int value;
    
    // Constructors
    public XDBOrderType()
    {
    }
    public XDBOrderType(int arg)
    {
        value = arg;
    }
    public XDBOrderType(com.eltezo.asn.common.XDBOrderType arg)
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
        // Prints only the number, so IDESC shows as 2; indent is unused.
        os.print(value);
    }
    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    public String toString()
    {
	// Collects print's output in memory and decodes it with the platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
    }
    // End of print
}
