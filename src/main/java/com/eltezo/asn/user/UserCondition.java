/*
 * Holds a set of filter criteria as an ASN.1 SEQUENCE: a user id, a list of type values, name,
 * mobile and nickname bytes, a row limit and an ordering list. Every field may be null. encode
 * writes only the non-null ones, each under its own implicit tag [0] through [6], so the decoder
 * can tell which are present. decode checks the same tags in the same order and creates nested
 * objects only for the fields it finds. print and toString give a text form that also skips null
 * fields.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;

public class UserCondition implements ASN1Type
{
	public java.math.BigInteger		piUser;
	public XInt32List 	plstType;
	public byte[]		pstrName;
	public byte[]		pstrMobile;
	public byte[]		pstrNickName;
	public XDBRowLimit		pLimit;
	public XDBOrderList plstOrder;

	public UserCondition ()
	{
		// With every field null, the condition encodes as an empty SEQUENCE.
		this.piUser= null;
		this.plstType= null;
		this.pstrName= null;
		this.pstrMobile= null;
		this.pstrNickName= null;
		this.pLimit= null;
		this.plstOrder= null;
	}

	public UserCondition (UserCondition arg)
	{
		// BigInteger is immutable, so sharing the reference is enough; the list, limit and order
		// fields go through their own copy constructors.
		if (arg.piUser != null)
		{
			this.piUser= arg.piUser;
		}
		if (arg.plstType != null)
		{
			this.plstType= new XInt32List(arg.plstType);
		}
		// Each byte array is duplicated so later changes to the source's arrays do not reach the
		// copy.
		if (arg.pstrName != null)
		{
			this.pstrName= new byte[arg.pstrName.length];
			System.arraycopy(arg.pstrName, 0, this.pstrName, 0, arg.pstrName.length);
		}
		if (arg.pstrMobile != null)
		{
			this.pstrMobile= new byte[arg.pstrMobile.length];
			System.arraycopy(arg.pstrMobile, 0, this.pstrMobile, 0, arg.pstrMobile.length);
		}
		if (arg.pstrNickName != null)
		{
			this.pstrNickName= new byte[arg.pstrNickName.length];
			System.arraycopy(arg.pstrNickName, 0, this.pstrNickName, 0, arg.pstrNickName.length);
		}
		if (arg.pLimit != null)
		{
			this.pLimit= new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null)
		{
			this.plstOrder= new XDBOrderList(arg.plstOrder);
		}
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr= enc.encodeSequence();
		// Tags [0] to [6] follow field order and must match the ones decode checks; changing a tag
		// number changes the encoded form.
		if (piUser!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piUser);
		}
		if (plstType!= null)
		{
			// The implicit tag set just before the nested encode replaces the list's own outer tag
			// with [1]; limit and order follow the same pattern with [5] and [6].
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			plstType.encode(enc);
		}
		if (pstrName!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeOctetString(pstrName);
		}
		if (pstrMobile!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeOctetString(pstrMobile);
		}
		if (pstrNickName!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			enc.encodeOctetString(pstrNickName);
		}
		if (pLimit!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			pLimit.encode(enc);
		}
		if (plstOrder!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr= dec.decodeSequence();
		// A field whose tag does not come next is left untouched, so decoding into a reused object
		// keeps any earlier value in that field.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			// The nested list is created only once the tag shows it is present, and is then
			// decoded in place; pLimit and plstOrder are handled the same way.
			plstType= new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			plstType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			// Octet strings come back as new arrays from the decoder, so no allocation is needed
			// before the call.
			pstrName = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pstrMobile = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			pstrNickName = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			pLimit= new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			plstOrder= new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print (java.io.PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		// Fields are printed in encode order, each on its own line indented by indent + 2 spaces.
		if (piUser!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piUser = ");
			// piUser is printed in decimal through BigInteger.toString, while the byte fields
			// below are printed as hex.
			os.print(piUser.toString());
			os.println(',');
		}
		if (plstType!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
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
		if (pstrMobile!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pstrMobile = ");
			os.print(Hex.toString(pstrMobile));
			os.println(',');
		}
		if (pstrNickName!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pstrNickName = ");
			os.print(Hex.toString(pstrNickName));
			os.println(',');
		}
		if (pLimit!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// plstOrder is the only field that ends with a plain newline; every other printed
			// field ends with a comma.
			os.println();
		}
		for(ii= 0; ii< indent; ii++)
		{
			os.print(' ');
		}
		// The closing brace is printed at the caller's indent with no newline, so an enclosing
		// print can append its own comma.
		os.print('}');
	}

	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	} // print

	public String toString()
	{
		// Runs print into an in-memory stream and converts the bytes with the platform default
		// charset.
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;
		baos= new java.io.ByteArrayOutputStream();
		ps= new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	} /* toString() */

} // UserCondition
