/*
 * Holds one ASN.1 ENUMERATED value as a plain int, with named constants 1 to 19 for the accepted
 * numbers. Constructors, encode, decode and print only copy or move the int; none of them compares
 * it with the constants, and the no-argument constructor leaves it at 0, which matches no
 * constant.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class StoreMemberExtColumns implements ASN1Type
	{
	public static final int ISTORE = 1;
	public static final int IMEMBER = 2;
	public static final int ICTIME = 3;
	public static final int IPRIORITY = 4;
	public static final int ISTORESTORE = 5;
	public static final int ISTORETYPE = 6;
	public static final int ISTOREKEEPER = 7;
	public static final int ISTORENAME = 8;
	public static final int ISTOREIMAGE = 9;
	public static final int ISTORECTIME = 10;
	public static final int IUSERUSER = 11;
	public static final int IUSERTYPE = 12;
	public static final int IUSERNAME = 13;
	public static final int IUSERPASSWORD = 14;
	public static final int IUSERMOBILE = 15;
	public static final int IUSERNICKNAME = 16;
	public static final int IUSERIMAGE = 17;
	public static final int IBONUS = 18;
	public static final int IMONEY = 19;
	/**
	 * The current enumeration number; any int is stored as given.
	 */
	public int value;

	public StoreMemberExtColumns()
		{
		}

	public StoreMemberExtColumns( int arg )
		{
		value = arg;
		return;
		}

	public StoreMemberExtColumns( StoreMemberExtColumns arg )
		{
		value = arg.value;
		return;
		}

	public void encode( ASN1Encoder enc ) throws ASN1Exception
		{
		enc.encodeEnumeration( value );
		return;
		}

	public void decode( ASN1Decoder dec )  throws ASN1Exception
		{
		// The decoded number replaces value directly, even one outside 1 to 19.
		value = dec.decodeEnumeration();
		return;
		}

	/**
	 * Prints the bare number rather than a constant name; indent is not used because the value
	 * fits on one line.
	 */
	public void print( java.io.PrintStream os, int indent )
		{
		os.print( value );
		return;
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
