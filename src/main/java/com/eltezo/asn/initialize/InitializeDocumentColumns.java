/*
 * Holds one ASN.1 ENUMERATED number that selects a document column, with the number 1 to 7 given
 * by the named constants. encode and decode move it as an enumeration, and print and toString show
 * the bare number, so ICTIME prints "6".
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class InitializeDocumentColumns implements ASN1Type
{
	/**
	 * Stays 0 under the no-argument constructor, and 0 matches no constant. decode stores whatever
	 * number arrives without checking it against the constants.
	 */
	public int value;

	public static final int
		IDOC = 1,
		IBRAND = 2,
		IVENDEE = 3,
		IVENDER = 4,
		ISTATUS = 5,
		ICTIME = 6,
		IETIME = 7;

	public InitializeDocumentColumns() {} 
	public InitializeDocumentColumns(InitializeDocumentColumns _x)
	{
		value = _x.value;
	}
	public InitializeDocumentColumns(int _x) { value = _x;}


	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration( value );
	}
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	public void print(java.io.PrintStream os, int indent) 
	{
		os.print( value );
	}
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
	public String toString()
	{
		// Sends the print output into memory. Closing the PrintStream flushes it, and
		// baos.toString then decodes the bytes with the platform default charset.
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream( baos );
		print(ps);
		ps.close();

		return baos.toString();
	}
}
