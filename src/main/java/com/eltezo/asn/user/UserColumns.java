/*
 * Wraps one integer that is encoded and decoded as an ASN.1 ENUMERATED and printed as a bare
 * number. Each constant is one higher than the previous: IUSER 1, ITYPE 2, INAME 3, IPASSWORD 4,
 * IMOBILE 5, INICKNAME 6, IIMAGE 7.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class UserColumns implements ASN1Type
{
	public static final int IUSER = 1;

	public static final int ITYPE = IUSER + 1;

	public static final int INAME = ITYPE + 1;

	public static final int IPASSWORD = INAME + 1;

	public static final int IMOBILE = IPASSWORD + 1;

	public static final int INICKNAME = IMOBILE + 1;

	public static final int IIMAGE = INICKNAME + 1;

	/**
	 * Is 0 after the no-arg constructor, which matches none of the constants.
	 */
	public int value;

	public UserColumns ()
	{
	}

	public UserColumns (int arg)
	{
		this.value= arg;
	}

	public UserColumns (UserColumns arg)
	{
		this.value= arg.value;
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		{
			enc.encodeEnumeration(value);
		}
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		{
			value = dec.decodeEnumeration();
		}
	}

	public void print (java.io.PrintStream os, int indent)
	{
		// indent is ignored because the value always fits on one line.
		os.print(value);
	}

	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	} // print

	public String toString()
	{
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;
		baos= new java.io.ByteArrayOutputStream();
		ps= new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	} /* toString() */

} // UserColumns
