/*
 * Groups a header, a user number, a type, a time and a 64-bit amount, and converts them to and
 * from an ASN.1 SEQUENCE whose five elements are all required and untagged. encode and decode walk
 * the fields in the same fixed order, header first and iBonus last. The nested members decode into
 * the objects already held. print writes each field on an indented line, and toString returns that
 * text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public		class BonusLog implements ASN1Type
{	/// Construction
	public		BonusLog()
		{}
	/**
	 * iUser shares the immutable BigInteger, while the other four members are rebuilt through
	 * their copy constructors, so pFrom's four must be non-null.
	 */
	public		BonusLog(final BonusLog pFrom)
		{	header	= new BonusLogHdr(pFrom.header);
			iUser	= pFrom.iUser;
			iType	= new BonusLogType(pFrom.iType);
			iTime	= new XDate(pFrom.iTime);
			iBonus	= new XInt64(pFrom.iBonus);
		}
	public 		void	encode(ASN1Encoder enc) throws ASN1Exception
		{	int	seq_nr = enc.encodeSequence();
			header.encode(enc);
			enc.encodeInteger(iUser);
			iType.encode(enc);
			iTime.encode(enc);
			iBonus.encode(enc);
			enc.endOf(seq_nr);
		}
	public 		void	decode(ASN1Decoder dec) throws ASN1Exception
		{	int	seq_nr = dec.decodeSequence();
			// Fields are read back in exactly the order encode writes them; header, iType, iTime
			// and iBonus decode into their existing instances, so decode throws
			// NullPointerException if any of them has been set to null.
			header.decode(dec);
			iUser	= dec.decodeInteger();
			iType.decode(dec);
			iTime.decode(dec);
			iBonus.decode(dec);
			dec.endOf(seq_nr);
		}
	public		void	print(final PrintStream os, int indent)
		{	os.println("{ -- SEQUENCE --");
			int ii;
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("header = ");
			header.print(os, indent+2);
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iUser = ");
			os.print(iUser.toString());
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iType = ");
			iType.print(os, indent+2);
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iTime = ");
			iTime.print(os, indent+2);
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iBonus = ");
			iBonus.print(os, indent+2);
			os.println();
			for (ii=0; ii<indent; ii++)	os.print(' ');
			os.print('}');
		}
	public		void	print(final PrintStream os)
		{	print(os, 0);
		}
	public		String 	toString()
		{	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final PrintStream ps = new PrintStream(baos);
			print(ps);
			ps.close();
			return baos.toString();
		}
	/// Members
	public		BonusLogHdr		header = new BonusLogHdr();
	/**
	 * The only member without a default object; print calls iUser.toString(), so it must be
	 * assigned, directly or by decode, before print or toString is used.
	 */
	public		BigInteger		iUser;
	public		BonusLogType	iType = new BonusLogType();
	public		XDate			iTime = new XDate();
	public		XInt64			iBonus = new XInt64();
}
