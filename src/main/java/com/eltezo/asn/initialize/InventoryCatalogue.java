/*
 * Pairs an InventoryCatalogueHdr with a quantity in an untagged ASN.1 SEQUENCE. encode and decode
 * go strictly by position: header first, then iQuantity. print nests the header's own output at
 * indent+2.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class InventoryCatalogue implements ASN1Type
{
	public InventoryCatalogueHdr header;
	public java.math.BigInteger iQuantity;

	/**
	 * Builds header here because decode fills it in place. iQuantity stays null until it is
	 * assigned or decoded, and print dereferences it.
	 */
	public InventoryCatalogue()
	{
		header = new InventoryCatalogueHdr();
	}
	/**
	 * Copies the header through its copy constructor but shares the immutable BigInteger quantity.
	 */
	public InventoryCatalogue(InventoryCatalogue _x)
	{
		header = new InventoryCatalogueHdr(_x.header);
		iQuantity = _x.iQuantity;
	}
  

	public void encode( ASN1Encoder enc ) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		header.encode( enc );
		enc.encodeInteger( iQuantity );
		enc.endOf( seq_nr );
	}// SEQUENCE



	public void decode( ASN1Decoder dec ) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		header.decode( dec );
		iQuantity = dec.decodeInteger();
		dec.endOf( seq_nr );
	}// SEQUENCE



	/**
	 * The header's nested block is followed by a comma, and iQuantity by a newline. The closing
	 * brace is left without a newline for the caller to finish.
	 */
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii < indent+2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for (int ii=0; ii < indent+2; ii++) os.print(' ');
		os.print("iQuantity = ");
		os.print( iQuantity.toString() );
		os.println();
		for (int ii=0; ii < indent; ii++) os.print(' ');
		os.print('}');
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
