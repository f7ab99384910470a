/*
 * Pairs two integers, iBrand then iUser, in an untagged ASN.1 SEQUENCE. encode and decode go
 * strictly by position, so the two fields must keep the same order in both.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class InitializeDocumentCreation implements ASN1Type
{
	public java.math.BigInteger iBrand;
	public java.math.BigInteger iUser;

	/**
	 * Leaves both fields null, and print calls toString on each. They must be set before printing,
	 * or a NullPointerException results.
	 */
	public InitializeDocumentCreation()
	{
	}
	/**
	 * Shares the source's BigInteger references, which is harmless to either copy because
	 * BigInteger is immutable.
	 */
	public InitializeDocumentCreation(InitializeDocumentCreation _x)
	{
		iBrand = _x.iBrand;
		iUser = _x.iUser;
	}
  

	public void encode( ASN1Encoder enc ) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		enc.encodeInteger( iBrand );
		enc.encodeInteger( iUser );
		enc.endOf( seq_nr );
	}// SEQUENCE



	public void decode( ASN1Decoder dec ) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		iBrand = dec.decodeInteger();
		iUser = dec.decodeInteger();
		dec.endOf( seq_nr );
	}// SEQUENCE



	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii=0; ii < indent+2; ii++) os.print(' ');
		os.print("iBrand = ");
		os.print( iBrand.toString() );
		os.println(',');
		for (int ii=0; ii < indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		os.print( iUser.toString() );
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
