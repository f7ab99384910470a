/*
 * Holds RefCatalogueHdr elements in a Vector and carries them as an ASN.1 SEQUENCE OF. encode
 * writes each element in vector order inside one sequence, and decode reads elements until the
 * decoder reports the sequence has ended. print lists the elements between braces, separated by
 * commas.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class RefCatalogueHdrList extends Vector implements ASN1Type
{

	public RefCatalogueHdrList()
	{
	}

	/**
	 * Makes a shallow copy: the new vector holds the same RefCatalogueHdr objects as arg. Any
	 * element of another type throws ClassCastException at the cast.
	 */
	public RefCatalogueHdrList( RefCatalogueHdrList arg )
	{
		Enumeration e = arg.elements();
		while( e.hasMoreElements() )
		{
			addElement( (RefCatalogueHdr)e.nextElement() );
		}
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();

		Enumeration e = this.elements();
		while( e.hasMoreElements() )
		{
			((RefCatalogueHdr)e.nextElement()).encode( enc );
		}

		enc.endOf( seq_of_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();

		// Decoded elements are appended to whatever the vector already holds, since nothing is
		// cleared first. Decoding into a filled list therefore keeps the old elements ahead of the
		// new ones.
		while( ! dec.endOf( seq_of_nr ) )
		{
			RefCatalogueHdr tmp = new RefCatalogueHdr();
			tmp.decode( dec );
			addElement( tmp );
		}

	}

	public void print( PrintStream os, int indent )
	{
		int ii;
		boolean nonePrinted = true;

		os.println( "{ -- SEQUENCE OF --" );

		Enumeration e = elements();
		while( e.hasMoreElements() )
		{
			if( ! nonePrinted ) os.println( ',' );
			nonePrinted = false;

			for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
			((RefCatalogueHdr)e.nextElement()).print( os, indent + 2 );
			if( ! e.hasMoreElements() ) os.println();
		}

		for( ii = 0; ii < indent; ii ++ ) os.print( ' ' );
		os.print( '}' );

	}

	public void print( PrintStream os )
	{
		this.print( os, 0 );
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		this.print( ps );
		ps.close();
		return baos.toString();
	}

}
