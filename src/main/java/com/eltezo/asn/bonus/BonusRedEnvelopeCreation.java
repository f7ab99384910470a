/*
 * Bundles five required parts and converts them to and from an ASN.1 SEQUENCE with no tags or
 * optional parts, so encode and decode must read and write the parts in the same fixed order.
 * print lists every part on its own indented line, each but the last ending in a comma.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedEnvelopeCreation implements ASN1Type
{
	public BonusRedEnvelopeType iType = new BonusRedEnvelopeType();
	/**
	 * iUser and iCopy start null and must be set before print, which calls toString on them.
	 */
	public BigInteger iUser;
	public BigInteger iCopy;
	public XInt64 iBonus = new XInt64();
	public XInt32List lstMember = new XInt32List();

	public BonusRedEnvelopeCreation()
	{
	}

	/**
	 * Object-valued parts are rebuilt with their copy constructors; the two BigInteger parts are
	 * shared, which is harmless as BigInteger is immutable.
	 */
	public BonusRedEnvelopeCreation(BonusRedEnvelopeCreation arg)
	{
		iType = new BonusRedEnvelopeType(arg.iType);
		iUser = arg.iUser;
		iCopy = arg.iCopy;
		iBonus = new XInt64(arg.iBonus);
		lstMember = new XInt32List(arg.lstMember);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iType.encode(enc);
		enc.encodeInteger(iUser);
		enc.encodeInteger(iCopy);
		iBonus.encode(enc);
		lstMember.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Each object part is read in place into the instance created by its field initializer and the
	 * two integers are assigned; position is the only thing identifying each part.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iType.decode(dec);
		iUser = dec.decodeInteger();
		iCopy = dec.decodeInteger();
		iBonus.decode(dec);
		lstMember.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iCopy = ");
		os.print(iCopy.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("iBonus = ");
		iBonus.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
		{
			os.print(' ');
		}
		os.print("lstMember = ");
		lstMember.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os,0);
	}
	
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

};
