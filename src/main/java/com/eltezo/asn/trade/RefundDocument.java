/*
 * Holds a refund document as one ASN.1 SEQUENCE: a RefundDocumentHdr, three INTEGERs, two status
 * values, a creation XDate, an optional XDate and an XInt64 remark. encode and decode process the
 * members in that order. piETime is the only optional member, and it is written and read under an
 * implicit tag made by makeTag(2, 0). print lays the members out one per line at indent + 2, and
 * toString returns that text for indent 0.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RefundDocument implements ASN1Type
{
	public RefundDocumentHdr header = new RefundDocumentHdr();
	public BigInteger iBrand;
	public BigInteger iVendee;
	/**
	 * iVendee is encoded before iVender here, which is the reverse of the order in
	 * RefDocumentCreation.
	 */
	public BigInteger iVender;
	public MdseDocumentStatus iDStatus = new MdseDocumentStatus();
	public RefundDocumentStatus iRStatus = new RefundDocumentStatus();
	public XDate iCTime = new XDate();
	/**
	 * null means absent: encode omits it, and decode creates it only when the tagged element comes
	 * next.
	 */
	public XDate piETime = null;
	public XInt64 iRemark = new XInt64();

	public RefundDocument()
	{
	}

	/**
	 * Nested members go through their own copy constructors, and piETime is copied only when
	 * present. The BigInteger fields are shared, which is harmless because BigInteger is
	 * immutable.
	 */
	public RefundDocument( RefundDocument arg )
	{
		header = new RefundDocumentHdr( arg.header );
		iBrand = arg.iBrand;
		iVendee = arg.iVendee;
		iVender = arg.iVender;
		iDStatus = new MdseDocumentStatus( arg.iDStatus );
		iRStatus = new RefundDocumentStatus( arg.iRStatus );
		iCTime = new XDate( arg.iCTime );
		if( arg.piETime != null ) piETime = new XDate( arg.piETime );
		iRemark = new XInt64( arg.iRemark );
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		header.encode( enc );
		enc.encodeInteger( iBrand );
		enc.encodeInteger( iVendee );
		enc.encodeInteger( iVender );
		iDStatus.encode( enc );
		iRStatus.encode( enc );
		iCTime.encode( enc );
		if( piETime != null )
		{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			piETime.encode( enc );
		}
		iRemark.encode( enc );

		enc.endOf( seq_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		header.decode( dec );
		iBrand = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		iVender = dec.decodeInteger();
		iDStatus.decode( dec );
		iRStatus.decode( dec );
		iCTime.decode( dec );
		// piETime sits between iCTime and iRemark, so this tag test decides whether the next
		// element is the optional time or the remark.
		if( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
		{
			piETime = new XDate();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piETime.decode( dec );
		}
		iRemark.decode( dec );

		dec.endOf( seq_nr );
	}

	public void print( PrintStream os, int indent )
	{
		int ii;
		os.println( "{ -- SEQUENCE --" );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "header = " );
		header.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iBrand = " );
		os.print( iBrand.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iVendee = " );
		os.print( iVendee.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iVender = " );
		os.print( iVender.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iDStatus = " );
		iDStatus.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iRStatus = " );
		iRStatus.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iCTime = " );
		iCTime.print( os, indent + 2 );
		os.println( ',' );

		if( piETime != null )
		{
		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "piETime = " );
		piETime.print( os, indent + 2 );
		os.println( ',' );
		}

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iRemark = " );
		iRemark.print( os, indent + 2 );
		os.println();

		// Ends at the caller's indent with no newline, in the same way as the nested prints above.
		// Each nested print returns with the cursor just after its brace, so the caller can add a
		// comma or a newline.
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
