/*
 * Stores a list of StoreMemberExt in a raw Vector and reads or writes it as an ASN.1 SEQUENCE OF.
 * encode writes the elements in Vector order, and decode appends each element it reads in stream
 * order. Every element must be a StoreMemberExt, because each method casts it.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;

public class StoreMemberExtList extends java.util.Vector implements ASN1Type
	{
	public StoreMemberExtList()
		{
		}


	/**
	 * Shallow copy: the new list holds the same StoreMemberExt objects as arg, so a change to an
	 * element shows in both lists.
	 */
	public StoreMemberExtList( StoreMemberExtList arg )
		{
		Enumeration e = arg.elements();

		while ( e.hasMoreElements() )
			addElement( (StoreMemberExt) (StoreMemberExt) e.nextElement() );
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		int seq_of_nr = enc.encodeSequenceOf();

		Enumeration e = elements();

		while ( e.hasMoreElements() )
			{
			( (StoreMemberExt) (StoreMemberExt) e.nextElement() ).encode( enc );
			}

		enc.endOf( seq_of_nr );

		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		int seq_of_nr = dec.decodeSequenceOf();

		// endOf also serves as the loop test: it is true once the SEQUENCE OF content is used up.
		// An empty sequence adds nothing, and an existing list keeps its elements ahead of the
		// decoded ones.
		while ( ! dec.endOf( seq_of_nr ) )
			{
			StoreMemberExt tmp = new StoreMemberExt();

			tmp.decode( dec );

			addElement( tmp );
			}

		return;
		}

	/**
	 * A comma goes before every element but the first, and a newline after the last; an empty list
	 * prints only the opening line and the closing brace at indent.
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
			( (StoreMemberExt) (StoreMemberExt) e.nextElement() ).print( os, indent + 2 );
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
