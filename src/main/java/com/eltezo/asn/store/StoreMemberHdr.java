/*
 * Encodes two mandatory integers, iStore then iMember, as an untagged ASN.1 SEQUENCE and decodes
 * them in the same order. Both fields start as null, and print calls toString on them, so it
 * throws NullPointerException until both are set.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class StoreMemberHdr implements ASN1Type
	{
	public java.math.BigInteger iStore;
	public java.math.BigInteger iMember;

	public StoreMemberHdr()
		{
		}

	/**
	 * Sharing the references is enough because BigInteger values are immutable.
	 */
	public StoreMemberHdr( StoreMemberHdr arg )
		{
		iStore = arg.iStore;
		iMember = arg.iMember;
		return;
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger( iStore );
		enc.encodeInteger( iMember );
		enc.endOf( seq_nr );
		return;
		}

	/**
	 * Reads the integers by position, so swapping the two lines here without swapping them in
	 * encode would exchange store and member.
	 */
	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		iStore = dec.decodeInteger();
		iMember = dec.decodeInteger();
		dec.endOf( seq_nr );
		return;
		}

	/**
	 * iStore ends with a comma and iMember with a newline; the closing brace is left without a
	 * newline.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		os.println( "{ -- SEQUENCE --" );
		int ii;
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "iStore = " );
		os.print( iStore.toString() );
		os.println( ',' );
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "iMember = " );
		os.print( iMember.toString() );
		os.println();

		for ( ii = 0; ii < indent; ii++ )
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
