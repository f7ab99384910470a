/*
 * Describes one ordering entry: a column number plus an optional direction and an optional nulls
 * position, encoded as an ASN.1 SEQUENCE. encode always writes the column, then writes each
 * optional field only when it is non-null, under its own implicit tag: (2, 0) for piType and (2,
 * 1) for piNulls. decode checks for them in the same order, so field order and tags must stay in
 * step between the two methods.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Declaration of the XDBOrder sequence
public class XDBOrder implements com.ibm.asn1.ASN1Type 
{
    // Member variables
    // Fields
    public java.math.BigInteger
		iColumn;
    /**
     * Null means absent, and neither encode nor print outputs it then.
     */
    public com.eltezo.asn.common.XDBOrderType
	    piType = null;
    public com.eltezo.asn.common.XDBOrderNulls
	    piNulls = null;
	
    // Constructors
    public XDBOrder()
    {
    }
    
    // Copy constructor
    public XDBOrder(com.eltezo.asn.common.XDBOrder arg)
    {
		// iColumn is shared, which is harmless because a BigInteger cannot change; each optional
		// field gets a fresh copy only when arg has one, otherwise it stays null.
		iColumn = arg.iColumn;
		if (null != arg.piType)
	    	piType = new XDBOrderType(arg.piType);
		if (null != arg.piNulls)
	    	piNulls = new XDBOrderNulls(arg.piNulls);
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
	// Encode Sequence
	int seq_nr = enc.encodeSequence();
	enc.encodeInteger(iColumn);
	// Encode OPTIONAL
	if (null != piType)
	{
	    // Next is implicit
	    enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
	    piType.encode(enc);
	}
	// Written after piType and under a different tag, so the decoder can tell which optional
	// fields are present; with piType null and piNulls set, only the (2, 1) element follows the
	// column.
	if (null != piNulls)
	{
	    // Next is implicit
	    enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
	    piNulls.encode(enc);
	}
	enc.endOf(seq_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
	// Decode Sequence
	int seq_nr = dec.decodeSequence();
	iColumn = dec.decodeInteger();
	// Decode OPTIONAL
	if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,0)))
	{
	    piType = new com.eltezo.asn.common.XDBOrderType();
	    dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
	    piType.decode(dec);
	}
	// Checked independently of piType, so either optional field can appear without the other.
	if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2,1)))
	{
	    piNulls = new com.eltezo.asn.common.XDBOrderNulls();
	    dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
	    piNulls.decode(dec);
	}
	dec.endOf(seq_nr);
    }

    // Printer
    public void print(java.io.PrintStream os, int indent) 
    {
	int ii;
	os.println("{ -- SEQUENCE --");
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	os.print("iColumn = ");
	// iColumn must be non-null here, because toString is called on it directly.
	os.print(iColumn.toString());
	os.println(',');
	if (null != piType)
	{
	    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	    os.print("piType = ");
	    piType.print(os, indent + 2);
	    os.println(',');
	}
	if (null != piNulls)
	{
	    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	    os.print("piNulls = ");
	    piNulls.print(os, indent + 2);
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
	print(ps);
	ps.close();
	return baos.toString();
    }
}
