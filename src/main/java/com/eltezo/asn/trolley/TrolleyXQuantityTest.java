/*
 * Carries two integer ids and a merchandise quantity list as an ASN.1 SEQUENCE, encoding and
 * decoding them through the IBM ASN.1 library and printing them as indented text. Unlike the field
 * declarations, encode, decode and print all handle iVendee before iVender. The decoder relies on
 * that order: the first integer on the wire lands in iVendee, the second in iVender.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseRefQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *TrolleyXQuantityTest   -- SEQUENCE --  
 *
 *struct XTrolleyQuantityTest {      
 *  int                   iVender;    -- AOI
 *  int                   iVendee;    -- AOI
 * 	XMdseRefQuantityList 		lstMerchandise;	-- Ref 2 Do
 *};
 *
 */

public class TrolleyXQuantityTest implements ASN1Type
{

	public BigInteger iVender;
	public BigInteger iVendee;
	public MdseRefQuantityList lstMerchandise;

	/**
	 * BigInteger ids are shared since they are immutable; the list gets a new object from its copy
	 * constructor, so arg and its list must be non-null.
	 */
	public TrolleyXQuantityTest(TrolleyXQuantityTest arg)
	{
		iVendee = arg.iVendee;
		iVender = arg.iVender;
		lstMerchandise = new MdseRefQuantityList(arg.lstMerchandise);

	}


	/**
	 * Only the list is created; the ids stay null until assigned or decoded, and print would throw
	 * NullPointerException on them.
	 */
	public TrolleyXQuantityTest()
	{
		lstMerchandise = new MdseRefQuantityList();
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVendee);
		enc.encodeInteger(iVender);
		lstMerchandise.encode(enc);	
		enc.endOf(seq_nr);
	}

	/**
	 * Reads into the existing lstMerchandise, so it relies on a constructor having created it.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iVendee = dec.decodeInteger();
		iVender = dec.decodeInteger();
		lstMerchandise.decode(dec);	
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iVendee = ");
		os.print(iVendee.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iVender = ");
		os.print(iVender.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("lstMerchandise = ");
		lstMerchandise.print(os, indent+2);
		os.println();
		for (ii=0; ii < indent; ++ii) os.print(' ');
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
