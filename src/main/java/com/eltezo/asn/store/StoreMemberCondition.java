/*
 * Carries an optional set of store-member filter fields and converts it to and from ASN.1 through
 * the IBM encoder and decoder, with a readable text dump. A null field means absent: encode writes
 * only the fields that are set, each under its own context tag 0 to 5 in field order, and decode
 * reads them back in that same order. Tag 3 (piPriority) is wrapped explicitly while the other
 * tags replace the value's own tag, so encode and decode must keep the same choice for each field.
 * toString and the one-argument print both go through print(os, indent).
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32Ex;

public class StoreMemberCondition implements ASN1Type
	{
	public java.math.BigInteger piStore = null;
	public java.math.BigInteger piMember = null;
	public XIntervalDate piCTime = null;
	public XIntervalInt32Ex piPriority = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public StoreMemberCondition()
		{
		}

	/**
	 * BigInteger values are immutable, so they are shared; the nested filter objects are rebuilt
	 * through their own copy constructors, and fields that are null in arg stay null here.
	 */
	public StoreMemberCondition( StoreMemberCondition arg )
		{
		if ( arg.piStore != null )
			piStore = arg.piStore;
		if ( arg.piMember != null )
			piMember = arg.piMember;
		if ( arg.piCTime != null )
			piCTime = new XIntervalDate( arg.piCTime );
		if ( arg.piPriority != null )
			piPriority = new XIntervalInt32Ex( arg.piPriority );
		if ( arg.pLimit != null )
			pLimit = new XDBRowLimit( arg.pLimit );
		if ( arg.plstOrder != null )
			plstOrder = new XDBOrderList( arg.plstOrder );
		return;
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		// The returned id marks the open SEQUENCE and must be handed to endOf after the last
		// field, or the length is never closed.
		int seq_nr = enc.encodeSequence();

		if ( piStore != null )
			{
			// The [0] tag replaces the INTEGER tag, which is what lets decode tell this optional
			// field apart from the ones after it.
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			enc.encodeInteger( piStore );
			}
		if ( piMember != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
			enc.encodeInteger( piMember );
			}
		if ( piCTime != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
			piCTime.encode( enc );
			}
		if ( piPriority != null )
			{
			// Explicit tagging keeps piPriority's own tag inside an outer [3] wrapper, which needs
			// its own endOf with this id; decode mirrors this with decodeExplicit.
			int ex_id_piPriority1 = enc.encodeExplicit( ASN1Encoder.makeTag( 2, 3 ) );
			piPriority.encode( enc );
			enc.endOf( ex_id_piPriority1 );
			}
		if ( pLimit != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 4 ) );
			pLimit.encode( enc );
			}
		if ( plstOrder != null )
			{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 5 ) );
			plstOrder.encode( enc );
			}

		enc.endOf( seq_nr );

		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();

		// A true result means the next element is not tagged [0], so the field is skipped; a
		// skipped field is not reset, so decoding into an already filled object keeps its old
		// value.
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
			{
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piStore = dec.decodeInteger();
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) )
			{
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
			piMember = dec.decodeInteger();
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) )
			{
			// A fresh object is created only when the tag is present, so an absent field stays
			// null after decoding into a new instance.
			piCTime = new XIntervalDate();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
			piCTime.decode( dec );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ) ) )
			{
			piPriority = new XIntervalInt32Ex();
			int ex_id_piPriority1 = dec.decodeExplicit( ASN1Decoder.makeTag( 2, 3 ) );
			piPriority.decode( dec );
			dec.endOf( ex_id_piPriority1 );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ) ) )
			{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 4 ) );
			pLimit.decode( dec );
			}
		if ( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 5 ) ) )
			{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 5 ) );
			plstOrder.decode( dec );
			}

		// Closes the SEQUENCE opened above, using the id from decodeSequence.
		dec.endOf( seq_nr );

		return;
		}

	/**
	 * Each present field goes on its own line at indent + 2 and ends with a comma, except
	 * plstOrder, which ends with a bare newline; the closing brace is placed at indent with no
	 * newline after it, so the caller ends the line.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		os.println( "{ -- SEQUENCE --" );

		if ( piStore != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "piStore = " );
			os.print( piStore.toString() );
			os.println( ',' );
			}
		if ( piMember != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "piMember = " );
			os.print( piMember.toString() );
			os.println( ',' );
			}
		if ( piCTime != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "piCTime = " );
			piCTime.print( os, indent + 2 );
			os.println( ',' );
			}
		if ( piPriority != null )
			{
			for ( int ii = 0; ii < indent + 2; ii++ )
				os.print( ' ' );
			os.print( "piPriority = " );
			piPriority.print( os, indent + 2 );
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

	/**
	 * Renders through print into a byte buffer, so the string matches the printed form exactly,
	 * converted with the platform default charset.
	 */
	public String toString()
		{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream( baos );
		print( ps );
		ps.close();
		return baos.toString();
		}
	}
