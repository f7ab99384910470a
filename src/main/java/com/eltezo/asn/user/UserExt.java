/*
 * Pairs a mandatory User with an optional WechatUser in an ASN.1 SEQUENCE. encode writes the user
 * first and, when pWechat is set, the WechatUser under implicit tag [0]. decode reads them back in
 * the same order: it fills the existing User in place and creates a WechatUser only when tag [0]
 * comes next. The copy constructor deep-copies through each part's own copy constructor.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class UserExt implements ASN1Type
{
	public User		user;
	public WechatUser		pWechat;

	public UserExt ()
	{
		this.user= new User();
		// With pWechat null, encoding a fresh object emits only the user.
		pWechat= null;
	}

	public UserExt (UserExt arg)
	{
		this.user= new User(arg.user);
		if (arg.pWechat != null)
		{
			this.pWechat= new WechatUser(arg.pWechat);
		}
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr= enc.encodeSequence();
		{
			user.encode(enc);
		}
		if (pWechat!= null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pWechat.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr= dec.decodeSequence();
		{
			user.decode(dec);
		}
		// When tag [0] does not come next, pWechat keeps its current value, which is null on a new
		// object.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			pWechat= new WechatUser();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pWechat.decode(dec);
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
		os.print("user = ");
		user.print(os, indent + 2);
		os.println(',');
		if (pWechat!= null)
		{
			for(ii= 0; ii< indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pWechat = ");
			// pWechat is the last field, so it ends with a plain newline, and the user line ends
			// with a comma only to separate the two fields.
			pWechat.print(os, indent + 2);
			os.println();
		}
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

} // UserExt
