/*
 * Wraps a byte array as an ASN.1 SEQUENCE holding a single OCTET STRING; print shows the bytes in
 * hex, and toString captures that text.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Binary value wrapped in a sequence.
  *
  */
public class XBinary implements com.ibm.asn1.ASN1Type 
{
	/**
	 * Null until it is assigned or decoded.
	 */
	public byte[] strValue;
	
	public XBinary()
	{
	}

    public XBinary(com.eltezo.asn.common.XBinary obj)
    {
	    // Allocates a separate array and copies every byte, so later changes to either object's
	    // bytes leave the other alone; obj.strValue must not be null, or the length access throws
	    // NullPointerException.
	    strValue = new byte[obj.strValue.length];
	    System.arraycopy(obj.strValue, 0, strValue, 0, obj.strValue.length);
    }
	
	
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
	// Encode Sequence
	int seq_nr = enc.encodeSequence();
	enc.encodeOctetString(strValue);
	enc.endOf(seq_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
	// Decode Sequence
	int seq_nr = dec.decodeSequence();
	// Replaces the array with the one the decoder returns rather than filling the old one.
	strValue = dec.decodeOctetString();
	dec.endOf(seq_nr);
    }

    // Printer
    public void print(java.io.PrintStream os, int indent) 
    {
	int ii;
	os.println("{ -- SEQUENCE --");
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("strValue = ");
	os.print(com.ibm.util.Hex.toString(strValue));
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
	// Builds the string from print's output at indent 0, using the platform default charset.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	PrintStream ps = new PrintStream(baos);
	print(ps);
	ps.close();
	return baos.toString();
    }
}
