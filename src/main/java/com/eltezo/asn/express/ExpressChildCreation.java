/*
 * Carries a bundle id, a bundle type, the iEmployee integer and a merchandise quantity list, and
 * converts them to and from an ASN.1 SEQUENCE. All four are required and written untagged in a
 * fixed order, so encode and decode must keep the same order. print and toString render the four
 * fields as an indented block.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildCreation implements ASN1Type
{
	public XInt64 iBundle;
	public ExpressBundleType iType;
	public BigInteger iEmployee;
	public MdseQuantityList lstMerchandise;
	
	/**
	 * iEmployee is left null, so it must be set before print, which calls its toString.
	 */
	public ExpressChildCreation()
	{
		super();
		iBundle = new XInt64();
		iType = new ExpressBundleType();
		lstMerchandise = new MdseQuantityList();
	}
	
	/**
	 * BigInteger is immutable, so sharing iEmployee is enough; the other three fields get copies
	 * through their copy constructors.
	 */
	public ExpressChildCreation(ExpressChildCreation arg)
	{
		super();
		iBundle = new XInt64(arg.iBundle);
		iType = new ExpressBundleType(arg.iType);
		iEmployee = arg.iEmployee;
		lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iBundle.encode(enc);
		iType.encode(enc);
		enc.encodeInteger(iEmployee);
		lstMerchandise.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Decodes into the objects the constructor created, so a decoded instance reuses its existing
	 * components rather than allocating new ones.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iBundle.decode(dec);
		iType.decode(dec);
		iEmployee = dec.decodeInteger();
		lstMerchandise.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBundle = ");
		iBundle.print(os, indent + 2);
		os.println(',');
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iEmployee = ");
		os.print(iEmployee.toString());
		os.println(',');
		for(ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("lstMerchandise = ");
		lstMerchandise.print(os, indent + 2);
		// lstMerchandise is the last field, so its line ends without a comma.
		os.println();
		for(ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
