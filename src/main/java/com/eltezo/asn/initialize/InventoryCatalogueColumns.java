/*
 * Holds one ASN.1 ENUMERATED number that picks an inventory catalogue column, numbered 1 to 4 by
 * the named constants. The number is encoded, decoded and printed unchanged, so IQUANTITY prints
 * "4".
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class InventoryCatalogueColumns implements ASN1Type
{
	/**
	 * Starts at 0, which no constant uses. decode stores any received number without checking it.
	 */
	public int value;

	public static final int
		IDOC = 1,
		IMDSE = 2,
		IMARQUE = 3,
		IQUANTITY = 4;

	public InventoryCatalogueColumns() {} 
	public InventoryCatalogueColumns(InventoryCatalogueColumns _x)
	{
		value = _x.value;
	}
	public InventoryCatalogueColumns(int _x) { value = _x;}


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
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream( baos );
		print(ps);
		ps.close();

		return baos.toString();
	}
}
