/*
 * Maps one ASN.1 SEQUENCE, an XInt64 followed by three INTEGERs, onto public fields, and writes
 * and reads it through the IBM ASN.1 encoder and decoder. encode and decode walk the fields in the
 * same fixed order, and the wire form depends on that order. print produces an indented text form,
 * and toString captures that text in memory.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RefCatalogueHdr implements ASN1Type
{
	public XInt64 iDoc = new XInt64();
	public BigInteger iMdse;
	public BigInteger iMarque;
	public BigInteger iRefMarque;

	public RefCatalogueHdr()
	{
	}

	/**
	 * Copies iDoc into a new XInt64 so the two objects do not hold the same instance. The
	 * BigInteger fields are shared, which causes no trouble because BigInteger is immutable.
	 */
	public RefCatalogueHdr( RefCatalogueHdr arg )
	{
		iDoc = new XInt64( arg.iDoc );
		iMdse = arg.iMdse;
		iMarque = arg.iMarque;
		iRefMarque = arg.iRefMarque;
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		// The number returned here is passed to endOf below to close this same sequence. The
		// nested iDoc encoding has to happen between the two calls.
		int seq_nr = enc.encodeSequence();

		iDoc.encode( enc );
		enc.encodeInteger( iMdse );
		enc.encodeInteger( iMarque );
		enc.encodeInteger( iRefMarque );

		enc.endOf( seq_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		iDoc.decode( dec );
		iMdse = dec.decodeInteger();
		iMarque = dec.decodeInteger();
		iRefMarque = dec.decodeInteger();

		dec.endOf( seq_nr );
	}

	/**
	 * The opening brace is printed where the caller left the cursor, each field goes at indent + 2
	 * spaces, and the closing brace goes at indent. With indent 4, fields start after 6 spaces and
	 * the brace after 4.
	 */
	public void print( PrintStream os, int indent )
	{
		int ii;
		os.println( "{ -- SEQUENCE --" );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iDoc = " );
		iDoc.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iMdse = " );
		os.print( iMdse.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iMarque = " );
		os.print( iMarque.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iRefMarque = " );
		os.print( iRefMarque.toString() );
		os.println();

		for( ii = 0; ii < indent; ii ++ ) os.print( ' ' );
		os.print( '}' );

	}

	public void print( PrintStream os )
	{
		print( os, 0 );
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		print( ps );
		ps.close();
		return baos.toString();
	}

}
