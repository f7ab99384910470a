/*
 * Carries a document-creation record as one ASN.1 SEQUENCE: a MdseDocumentType, two INTEGERs, an
 * optional XInt64, a MdseRefQuantityList, an OCTET STRING remark and an optional XBooleanValue.
 * encode and decode traverse the members in that fixed order, so a change to the order in one
 * needs the same change in the other. The two optional members carry distinct implicit tags,
 * numbers 0 and 1, which lets the decoder tell which of them is present. null marks either one as
 * absent.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RefDocumentCreation implements ASN1Type
{
	public MdseDocumentType iType = new MdseDocumentType();
	public BigInteger iVender;
	public BigInteger iVendee;
	public XInt64 piRefDoc = null;
	public MdseRefQuantityList lstMerchandise = new MdseRefQuantityList();
	/**
	 * Holds raw bytes, which print shows as hex through Hex.toString rather than as text.
	 */
	public byte[] strRemark;
	public XBooleanValue piTrolleyClean = null;

	public RefDocumentCreation()
	{
	}

	/**
	 * Copies strRemark into a new array of the same length, so later edits to either object's
	 * bytes stay separate. Nested types are copied through their own copy constructors.
	 */
	public RefDocumentCreation( RefDocumentCreation arg )
	{
		iType = new MdseDocumentType( arg.iType );
		iVender = arg.iVender;
		iVendee = arg.iVendee;
		if( arg.piRefDoc != null ) piRefDoc = new XInt64( arg.piRefDoc );
		lstMerchandise = new MdseRefQuantityList( arg.lstMerchandise );
		strRemark = new byte[arg.strRemark.length];
		System.arraycopy( arg.strRemark, 0, strRemark, 0, arg.strRemark.length );
		if( arg.piTrolleyClean != null ) piTrolleyClean = new XBooleanValue( arg.piTrolleyClean );
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		iType.encode( enc );
		enc.encodeInteger( iVender );
		enc.encodeInteger( iVendee );
		if( piRefDoc != null )
		{
			// Tag number 0 marks piRefDoc. It must differ from the tag 1 used for piTrolleyClean
			// so that decode can tell the two optional members apart.
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			piRefDoc.encode( enc );
		}
		lstMerchandise.encode( enc );
		enc.encodeOctetString( strRemark );
		if( piTrolleyClean != null )
		{
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
			piTrolleyClean.encode( enc );
		}

		enc.endOf( seq_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		iType.decode( dec );
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		// When the next element does not carry tag 0, piRefDoc is left untouched and decoding
		// moves straight on to lstMerchandise.
		if( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
		{
			piRefDoc = new XInt64();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piRefDoc.decode( dec );
		}
		lstMerchandise.decode( dec );
		strRemark = dec.decodeOctetString();
		// Applies the same test for tag 1. A record that ends after strRemark leaves
		// piTrolleyClean untouched.
		if( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) )
		{
			piTrolleyClean = new XBooleanValue();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
			piTrolleyClean.decode( dec );
		}

		dec.endOf( seq_nr );
	}

	public void print( PrintStream os, int indent )
	{
		int ii;
		os.println( "{ -- SEQUENCE --" );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iType = " );
		iType.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iVender = " );
		os.print( iVender.toString() );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iVendee = " );
		os.print( iVendee.toString() );
		os.println( ',' );

		if( piRefDoc != null )
		{
		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "piRefDoc = " );
		piRefDoc.print( os, indent + 2 );
		os.println( ',' );
		}

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "lstMerchandise = " );
		lstMerchandise.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "strRemark = " );
		os.print( Hex.toString( strRemark ) );
		os.println( ',' );

		if( piTrolleyClean != null )
		{
		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "piTrolleyClean = " );
		piTrolleyClean.print( os, indent + 2 );
		os.println();
		}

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
