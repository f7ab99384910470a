/*
 * Models a user record as an ASN.1 SEQUENCE that can be deep-copied, encoded, decoded and printed.
 * encode and decode walk the same field order: header, type, then three optional implicitly tagged
 * fields ([0] name, [1] password, [2] mobile as a NumericString), then nickname and image. Any
 * reordering has to be made in both methods. Nested types are handled by their own encode, decode
 * and print, and toString captures the print output.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

public class User implements ASN1Type
{
	public UserHdr		header;
	public UserType		iType;
	public byte[]		pstrName;
	public byte[]		pstrPassword;
	public String		pstrMobile;
	public byte[]		strNickName;
	public XInt64		iImage;

	public User ()
	{
		// The no-arg constructor builds the always-present nested objects so that decode can fill
		// them in place; strNickName stays null until decode or the caller assigns it.
		this.header= new UserHdr();
		iType= new UserType();
		pstrName= null;
		pstrPassword= null;
		pstrMobile= null;
		iImage= new XInt64();
	}

	public User (User arg)
	{
		this.header= new UserHdr(arg.header);
		iType= new UserType(arg.iType);
		// Optional byte fields are copied into fresh arrays so the copy and the source share no
		// storage; a null source field stays null in the copy.
		if (arg.pstrName != null)
		{
			this.pstrName= new byte[arg.pstrName.length];
			System.arraycopy(arg.pstrName, 0, this.pstrName, 0, arg.pstrName.length);
		}
		if (arg.pstrPassword != null)
		{
			this.pstrPassword= new byte[arg.pstrPassword.length];
			System.arraycopy(arg.pstrPassword, 0, this.pstrPassword, 0, arg.pstrPassword.length);
		}
		if (arg.pstrMobile != null)
		{
			this.pstrMobile= new String(arg.pstrMobile);
		}
		// Unlike the optional fields, strNickName is copied without a null check, so
		// arg.strNickName must be set.
		this.strNickName= new byte[arg.strNickName.length];
		System.arraycopy(arg.strNickName, 0, this.strNickName, 0, arg.strNickName.length);
		this.iImage= new XInt64(arg.iImage);
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr= enc.encodeSequence();
		{
			header.encode(enc);
		}
		{
			iType.encode(enc);
		}
		// A null optional field is left out of the encoding entirely; its implicit tag replaces
		// the universal tag so the decoder can tell which optional field follows.
		if (pstrName!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeOctetString(pstrName);
		}
		if (pstrPassword!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeOctetString(pstrPassword);
		}
		if (pstrMobile!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeNumericString(pstrMobile);
		}
		{
			enc.encodeOctetString(strNickName);
		}
		{
			iImage.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr= dec.decodeSequence();
		{
			header.decode(dec);
		}
		{
			iType.decode(dec);
		}
		// A false result from nextIsOptional means the element with this tag comes next and is
		// read; otherwise the field keeps its current value, which is null on a freshly built
		// User.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pstrName = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pstrPassword = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			pstrMobile= new String();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			pstrMobile = dec.decodeNumericString();
		}
		{
			// Nickname and image are mandatory and untagged, so they are read by position after
			// the optional fields.
			strNickName = dec.decodeOctetString();
		}
		{
			iImage.decode(dec);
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
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for(ii= 0; ii< indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		// Null optional fields are skipped in the printout, matching what encode emits.
		if (pstrName!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pstrName = ");
			os.print(Hex.toString(pstrName));
			os.println(',');
		}
		if (pstrPassword!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pstrPassword = ");
			os.print(Hex.toString(pstrPassword));
			os.println(',');
		}
		if (pstrMobile!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pstrMobile = ");
			os.print(pstrMobile.toString());
			os.println(',');
		}
		for(ii= 0; ii< indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("strNickName = ");
		os.print(Hex.toString(strNickName));
		os.println(',');
		for(ii= 0; ii< indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iImage = ");
		iImage.print(os, indent + 2);
		// The last field ends its line without a comma, and the closing brace is printed at the
		// caller's indent with no newline, leaving the line ending to the caller.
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

	/**
	 * Runs print into an in-memory stream and converts the bytes with the platform default
	 * charset.
	 */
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

} // User
