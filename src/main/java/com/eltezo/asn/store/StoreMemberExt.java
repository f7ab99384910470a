/*
 * Bundles a StoreMember, its VirtualStore, a User and two XInt64 amounts into one ASN.1 SEQUENCE.
 * Every field is mandatory and starts as a default object, and the fields carry no tags, so encode
 * and decode must walk them in the same fixed order. toString and the one-argument print go
 * through print(os, indent).
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;

public class StoreMemberExt implements ASN1Type
	{
	public StoreMember member = new StoreMember();
	public VirtualStore store = new VirtualStore();
	public User user = new User();
	public XInt64 iBonus = new XInt64();
	public XInt64 iMoney = new XInt64();

	public StoreMemberExt()
		{
		}

	/**
	 * Deep copy through each type's copy constructor; arg and every field in it must be non-null.
	 */
	public StoreMemberExt( StoreMemberExt arg )
		{
		member = new StoreMember( arg.member );
		store = new VirtualStore( arg.store );
		user = new User( arg.user );
		iBonus = new XInt64( arg.iBonus );
		iMoney = new XInt64( arg.iMoney );
		return;
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		// Untagged mandatory fields are written back to back, so their order here is the only
		// thing decode has to match them by.
		int seq_nr = enc.encodeSequence();
		member.encode( enc );
		store.encode( enc );
		user.encode( enc );
		iBonus.encode( enc );
		iMoney.encode( enc );
		enc.endOf( seq_nr );
		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		// Decoding fills the objects already held in the fields rather than replacing them.
		member.decode( dec );
		store.decode( dec );
		user.decode( dec );
		iBonus.decode( dec );
		iMoney.decode( dec );
		dec.endOf( seq_nr );
		return;
		}

	/**
	 * Fields print one per line at indent + 2, with commas after all but iMoney; the closing brace
	 * has no trailing newline.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		os.println( "{ -- SEQUENCE --" );
		int ii;
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "member = " );
		member.print( os, indent + 2 );
		os.println( ',' );
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "store = " );
		store.print( os, indent + 2 );
		os.println( ',' );
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "user = " );
		user.print( os, indent + 2 );
		os.println( ',' );
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "iBonus = " );
		iBonus.print( os, indent + 2 );
		os.println( ',' );
		for ( ii = 0; ii < indent + 2; ii++ )
			os.print( ' ' );
		os.print( "iMoney = " );
		iMoney.print( os, indent + 2 );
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
