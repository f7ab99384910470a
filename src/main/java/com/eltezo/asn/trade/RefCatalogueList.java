/*
 * Stores RefCatalogue elements in a Vector and moves them as an ASN.1 SEQUENCE OF. Each element is
 * encoded in vector order, and decoding builds new RefCatalogue objects one by one until the
 * decoder's endOf check for the opened sequence succeeds.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class RefCatalogueList extends Vector implements ASN1Type
{

	public RefCatalogueList()
	{
	}

	public RefCatalogueList( RefCatalogueList arg )
	{
		Enumeration e = arg.elements();
		while( e.hasMoreElements() )
		{
			addElement( (RefCatalogue)e.nextElement() );
		}
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_of_nr = enc.encodeSequenceOf();

		Enumeration e = this.elements();
		while( e.hasMoreElements() )
		{
			((RefCatalogue)e.nextElement()).encode( enc );
		}

		enc.endOf( seq_of_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_of_nr = dec.decodeSequenceOf();

		while( ! dec.endOf( seq_of_nr ) )
		{
			RefCatalogue tmp = new RefCatalogue();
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
			// A comma goes before every element except the first, and a newline follows only the
			// last. Two elements therefore print as: first element, comma and newline, second
			// element, newline, then the closing brace.
			if( ! nonePrinted ) os.println( ',' );
			nonePrinted = false;

			for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
			((RefCatalogue)e.nextElement()).print( os, indent + 2 );
			if( ! e.hasMoreElements() ) os.println();
		}

		// The closing brace goes at the caller's indent with no newline, so any following comma is
		// left to the caller.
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
