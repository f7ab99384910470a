/*
 * Wraps one integer id in an ASN.1 SEQUENCE holding a single INTEGER, with copy, encode, decode
 * and a text form.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class UserHdr implements ASN1Type
{
	public java.math.BigInteger		iId;

	public UserHdr ()
	{
	}

	public UserHdr (UserHdr arg)
	{
		// BigInteger is immutable, so sharing the reference gives an independent copy.
		this.iId= arg.iId;
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr= enc.encodeSequence();
		{
			// iId must be set before encode or print; the no-arg constructor leaves it null, and
			// print calls toString on it.
			enc.encodeInteger(iId);
		}
		enc.endOf(seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr= dec.decodeSequence();
		{
			// Overwrites any earlier id, so one UserHdr can be decoded into again.
			iId = dec.decodeInteger();
		}
		dec.endOf(seq_nr);
	}

	public void print (java.io.PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		for(ii= 0; ii< indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iId = ");
		os.print(iId.toString());
		os.println();
		for(ii= 0; ii< indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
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

} // UserHdr
