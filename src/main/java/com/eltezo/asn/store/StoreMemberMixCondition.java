/*
 * Combines an optional member filter, an optional store filter, a row limit and an order list into
 * one ASN.1 SEQUENCE of optional fields. A null field is absent; encode writes the present fields
 * under context tags 0 to 3, and decode checks each tag in that order, creating an object only for
 * fields it finds. Every tag here is implicit. StoreMemberCondition carries its own pLimit and
 * plstOrder, and both levels are encoded independently. toString and the one-argument print go
 * through print(os, indent).
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

public class StoreMemberMixCondition implements ASN1Type
	{
	public StoreMemberCondition pMember = null;
	public VirtualStoreCondition pStore = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public StoreMemberMixCondition()
		{
		}

	/**
	 * Deep copy: each present nested condition is rebuilt through its copy constructor, and absent
	 * ones stay null.
	 */
	public StoreMemberMixCondition( StoreMemberMixCondition arg )
		{
		if ( arg.pMember != null )
			pMember = new StoreMemberCondition( arg.pMember );
		if ( arg.pStore != null )
			pStore = new VirtualStoreCondition( arg.pStore );
		if ( arg.pLimit != null )
			pLimit = new XDBRowLimit( arg.pLimit );
		if ( arg.plstOrder != null )
			plstOrder = new XDBOrderList( arg.plstOrder );
		return;
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		int seq_nr = enc.encodeSequence();

		if ( pMember != null )
			{
			// The implicit [0] replaces the SEQUENCE tag of pMember's encoding, while the fields
			// inside pMember keep their own tags 0 to 5 within it.
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			pMember.encode( enc );
			}
		if ( pStore != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
			pStore.encode( enc );
			}
		if ( pLimit != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
			pLimit.encode( enc );
			}
		if ( plstOrder != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 3 ) );
			plstOrder.encode( enc );
			}

		// Closes the outer SEQUENCE; the nested SEQUENCEs have already been closed by their own
		// encode calls.
		enc.endOf( seq_nr );

		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();

		// True means no [0] element comes next, so pMember is left as it was; a new object is
		// created only when the tag is found.
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
			{
			pMember = new StoreMemberCondition();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			pMember.decode( dec );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) )
			{
			pStore = new VirtualStoreCondition();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
			pStore.decode( dec );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) )
			{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
			pLimit.decode( dec );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ) ) )
			{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 3 ) );
			plstOrder.decode( dec );
			}

		// Ends the outer SEQUENCE after the last optional field, using the id from decodeSequence.
		dec.endOf( seq_nr );

		return;
		}

	/**
	 * Nested conditions print their own blocks at indent + 2; each present field ends with a comma
	 * except plstOrder, and the closing brace is not followed by a newline.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		os.println( "{ -- SEQUENCE --" );

		if ( pMember != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "pMember = " );
			pMember.print( os, indent + 2 );
			os.println( ',' );
			}
		if ( pStore != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "pStore = " );
			pStore.print( os, indent + 2 );
			os.println( ',' );
			}
		if ( pLimit != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "pLimit = " );
			pLimit.print( os, indent + 2 );
			os.println( ',' );
			}
		if ( plstOrder != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "plstOrder = " );
			plstOrder.print( os, indent + 2 );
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
