/*
 * Represents an ASN.1 SEQUENCE made of an XInt64, a MdseRefQuantityList and an optional
 * XBooleanValue, with encode, decode, indented printing and toString. A null piAutoClean means the
 * optional field is absent. In that case encode writes nothing for it, and decode leaves it null
 * unless the implicitly tagged element comes next.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class RefCatalogueQuantityList implements ASN1Type
{
	public XInt64 iDoc = new XInt64();
	public MdseRefQuantityList lstMerchandise = new MdseRefQuantityList();
	/**
	 * This member is optional, and null stands for absent; encode and print both skip it when it
	 * is null.
	 */
	public XBooleanValue piAutoClean = null;

	public RefCatalogueQuantityList()
	{
	}

	/**
	 * Copies each member through its own copy constructor. piAutoClean stays null when arg's is
	 * null.
	 */
	public RefCatalogueQuantityList( RefCatalogueQuantityList arg )
	{
		iDoc = new XInt64( arg.iDoc );
		lstMerchandise = new MdseRefQuantityList( arg.lstMerchandise );
		if( arg.piAutoClean != null ) piAutoClean = new XBooleanValue( arg.piAutoClean );
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		iDoc.encode( enc );
		lstMerchandise.encode( enc );
		if( piAutoClean != null )
		{
			// The implicit tag from makeTag(2, 0) replaces the value's own tag. decode has to test
			// for the same tag to recognise the field.
			enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
			piAutoClean.encode( enc );
		}

		enc.endOf( seq_nr );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		iDoc.decode( dec );
		lstMerchandise.decode( dec );
		// Because piAutoClean is the last member, this tag test is what tells a present value
		// apart from the end of the sequence.
		if( ! dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) )
		{
			piAutoClean = new XBooleanValue();
			dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
			piAutoClean.decode( dec );
		}

		dec.endOf( seq_nr );
	}

	public void print( PrintStream os, int indent )
	{
		int ii;
		os.println( "{ -- SEQUENCE --" );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "iDoc = " );
		iDoc.print( os, indent + 2 );
		os.println( ',' );

		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "lstMerchandise = " );
		lstMerchandise.print( os, indent + 2 );
		os.println( ',' );

		if( piAutoClean != null )
		{
		for( ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
		os.print( "piAutoClean = " );
		piAutoClean.print( os, indent + 2 );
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
