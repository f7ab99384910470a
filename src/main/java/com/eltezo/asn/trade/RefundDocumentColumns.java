/*
 * Wraps a single int carried as an ASN.1 ENUMERATED, provides named constants 1 to 9 for it, and
 * prints it as the bare number.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class RefundDocumentColumns implements ASN1Type
{
	public static final int IDOC = 1;
	public static final int IBRAND = 2;
	public static final int IVENDEE = 3;
	public static final int IVENDER = 4;
	public static final int IDSTATUS = 5;
	public static final int IRSTATUS = 6;
	public static final int ICTIME = 7;
	public static final int IETIME = 8;
	public static final int IREMARK = 9;

	/**
	 * The value is encoded and decoded as it is, with no check against the constants. The default
	 * constructor leaves it at 0, which matches none of them.
	 */
	public int value;

	public RefundDocumentColumns()
	{
	}

	public RefundDocumentColumns( int arg )
	{
		value = arg;
	}

	public RefundDocumentColumns( RefundDocumentColumns arg )
	{
		value = arg.value;
	}

	public void encode( ASN1Encoder enc ) throws com.ibm.asn1.ASN1Exception
	{
		enc.encodeEnumeration( value );
	}

	public void decode( ASN1Decoder dec ) throws com.ibm.asn1.ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	/**
	 * indent is ignored because the value prints on one line with no braces.
	 */
	public void print( PrintStream os, int indent )
	{
		os.print( value );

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
