/*
 * Bundles one catalogue entry with its merchandise and marque records as an ASN.1 SEQUENCE of
 * three required parts. encode, decode and print all visit catalogue, merchandise and marque in
 * that same order, without tags. Because nothing is tagged, the decoder tells the parts apart only
 * by where they sit, so the three methods must keep that order.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/*
 * InventoryCatalogueExt ::= SEQUENCE
 * {
 * 		catalogue InventoryCatalogue,
 * 		merchandise Merchandise,
 * 		marque MdseMarque
 * }
 */

public class InventoryCatalogueExt implements ASN1Type
	{
	/**
	 * Each part is built up front, so decode can fill the existing objects in place and print
	 * never meets null unless a caller assigns one.
	 */
	public InventoryCatalogue catalogue = new InventoryCatalogue();
	public Merchandise merchandise = new Merchandise();
	public MdseMarque marque = new MdseMarque();
	
	public InventoryCatalogueExt() {}
	
	/**
	 * Makes a deep copy: each part is rebuilt through its own copy constructor, so the new object
	 * shares no part with arg.
	 */
	public InventoryCatalogueExt(InventoryCatalogueExt arg)
		{
		catalogue = new InventoryCatalogue(arg.catalogue);
		merchandise = new Merchandise(arg.merchandise);
		marque = new MdseMarque(arg.marque);
		}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
		{
		int seq_nr = enc.encodeSequence();
		
		catalogue.encode(enc);
		merchandise.encode(enc);
		marque.encode(enc);
		
		enc.endOf(seq_nr);
		}
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
		{
		// Each part reads its own elements from the shared decoder, so the calls must stay in the
		// same order as in encode.
		int seq_nr = dec.decodeSequence();
		
		catalogue.decode(dec);
		merchandise.decode(dec);
		marque.decode(dec);
		
		dec.endOf(seq_nr);
		}
	
	/**
	 * The first two parts end with a comma and the last with a bare newline, which keeps the
	 * SEQUENCE text in the same layout as the other types in this package.
	 */
	public void print(PrintStream os, int indent)
		{
		int ii;
		
		os.println("{ -- SEQUENCE --");
		
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("catalogue = ");
		catalogue.print(os, indent + 2);os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("merchandise = ");
		merchandise.print(os, indent + 2);os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("marque = ");
		marque.print(os, indent + 2);os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		
		os.print('}');
		}
	
	public void print(PrintStream os)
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
