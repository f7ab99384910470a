/*
 * Carries a name and a password as two mandatory OCTET STRINGs inside an ASN.1 SEQUENCE, with deep
 * copy, encode, decode and a hex printout. encode and decode both handle strName before
 * strPassword and must stay in that order, since neither field is tagged.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class UserIdentifier implements ASN1Type
{
	public byte[]		strName;
	public byte[]		strPassword;

	/**
	 * Both arrays start null and must be set, by decode or by the caller, before encode, print or
	 * copying, since each of these uses them without a null check.
	 */
	public UserIdentifier ()
	{
	}

	public UserIdentifier (UserIdentifier arg)
	{
		// Fresh arrays are allocated so the copy shares no storage with arg.
		this.strName= new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, this.strName, 0, arg.strName.length);
		this.strPassword= new byte[arg.strPassword.length];
		System.arraycopy(arg.strPassword, 0, this.strPassword, 0, arg.strPassword.length);
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr= enc.encodeSequence();
		{
			enc.encodeOctetString(strName);
		}
		{
			enc.encodeOctetString(strPassword);
		}
		enc.endOf(seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr= dec.decodeSequence();
		{
			// Each call replaces the existing array with a new one from the decoder.
			strName = dec.decodeOctetString();
		}
		{
			strPassword = dec.decodeOctetString();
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
		os.print("strName = ");
		// Both values are printed as hex through Hex.toString, not as text.
		os.print(Hex.toString(strName));
		os.println(',');
		for(ii= 0; ii< indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("strPassword = ");
		os.print(Hex.toString(strPassword));
		// strPassword is the last field, so its line ends without a comma before the closing
		// brace.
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

} // UserIdentifier
