/*
 * Stores StoreMember elements in a raw Vector and encodes them as an ASN.1 SEQUENCE OF in Vector
 * order; decode appends the elements it reads. Each method casts elements to StoreMember, so any
 * other element type throws ClassCastException.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;

public class StoreMemberList extends java.util.Vector implements ASN1Type
	{
	public StoreMemberList()
		{
		}


	/**
	 * Copies only references, so the StoreMember objects are shared with arg.
	 */
	public StoreMemberList( StoreMemberList arg )
		{
		Enumeration e = arg.elements();

		while ( e.hasMoreElements() )
			addElement( (StoreMember) (StoreMember) e.nextElement() );
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		int seq_of_nr = enc.encodeSequenceOf();

		Enumeration e = elements();

		while ( e.hasMoreElements() )
			{
			( (StoreMember) (StoreMember) e.nextElement() ).encode( enc );
			}

		enc.endOf( seq_of_nr );

		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		// The returned id is both the loop test for endOf and the marker that closes the sequence.
		int seq_of_nr = dec.decodeSequenceOf();

		// Loops until the decoder reports the end of the sequence; zero elements leave the list
		// unchanged, and existing elements stay in front.
		while ( ! dec.endOf( seq_of_nr ) )
			{
			StoreMember tmp = new StoreMember();

			tmp.decode( dec );

			addElement( tmp );
			}

		return;
		}

	/**
	 * Each element starts on its own line at indent + 2, with commas between elements and a
	 * newline after the last; the closing brace is not followed by a newline.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		boolean nonePrinted = true;

		os.println( "{ -- SEQUENCE OF --" );

		Enumeration e = elements();

		while ( e.hasMoreElements() )
			{
			if ( ! nonePrinted )
				os.println( ',' );
			nonePrinted = false;
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			( (StoreMember) (StoreMember) e.nextElement() ).print( os, indent + 2 );
			if ( ! e.hasMoreElements() )
				os.println();
			}

		for ( int ii = 0; ii < indent; ii++ )
			os.print( ' ' );
		os.print( '}' );
		}

	public void print( java.io.PrintStream os )
		{
		print( os, 0 );
		}

	public String toString()
		{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream( baos );
		print( ps );
		ps.close();
		return baos.toString();
		}
	}
