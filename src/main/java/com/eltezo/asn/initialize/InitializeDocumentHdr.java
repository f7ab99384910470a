/*
 * Wraps a single XInt64 named iDoc in an ASN.1 SEQUENCE of one untagged element. encode writes it
 * and decode reads it back inside that SEQUENCE.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class InitializeDocumentHdr implements ASN1Type
{
	public XInt64 iDoc;

	/**
	 * Creates iDoc up front because decode fills the existing object in place rather than creating
	 * one.
	 */
	public InitializeDocumentHdr()
	{
		iDoc = new XInt64();
	}
	public InitializeDocumentHdr(InitializeDocumentHdr _x)
	{
		iDoc = new XInt64(_x.iDoc);
	}
  

	public void encode( ASN1Encoder enc ) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		iDoc.encode( enc );
		enc.endOf( seq_nr );
	}// SEQUENCE



	/**
	 * Expects iDoc to be non-null. The default constructor guarantees this, but a caller that sets
	 * the field to null would cause a NullPointerException here.
	 */
	public void decode( ASN1Decoder dec ) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		iDoc.decode( dec );
		dec.endOf( seq_nr );
	}// SEQUENCE



	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii < indent+2; ii++) os.print(' ');
		os.print("iDoc = ");
		iDoc.print(os, indent+2);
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
