/*
 * Holds a cart record of two integer ids, a document type and a merchandise quantity list, and
 * converts it to and from an ASN.1 SEQUENCE through the IBM ASN.1 encoder and decoder. encode and
 * decode walk the four members in the same fixed order, so that order is the wire format and must
 * change on both sides together. Both constructors create iType and lstMerchandise, and decode
 * fills those objects in place rather than replacing them. print renders an indented text dump,
 * and toString captures that dump as a string.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseRefQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * TrolleyRefCatQuantityList -- SEQUENCE --
 * 
 * struct XTrolleyCatQuantityList2 {
 * 	   int iVender; 	-- 商家号
 * 	   int iVendee; 	-- 采购员号
 * 	   XMdseDocType iType; 	-- 供应链类型
 * 	   XMdseRefQuantityList lstMerchandise; -- 订货基模商品记录列表
 * };
 *
 */

public class TrolleyRefCatQuantityList implements ASN1Type
{

	public BigInteger iVender;//购物车车主号码 
	public BigInteger iVendee;//登录用户
	public MdseDocumentType iType;//商品供货渠道
	public MdseRefQuantityList lstMerchandise;
    
	/**
	 * Copies arg: the BigInteger ids are shared, which is harmless because BigInteger is
	 * immutable, while the two nested members get new objects from their own copy constructors;
	 * arg and both nested members must be non-null.
	 */
	public TrolleyRefCatQuantityList(TrolleyRefCatQuantityList arg)
	{
		iVender = arg.iVender;
		iVendee = arg.iVendee;
		iType = new MdseDocumentType(arg.iType);
		lstMerchandise = new MdseRefQuantityList(arg.lstMerchandise);
	}


	/**
	 * Leaves both ids null, so they must be assigned or decoded before print, which calls toString
	 * on them.
	 */
	public TrolleyRefCatQuantityList()
	{
		iType = new MdseDocumentType();
		lstMerchandise = new MdseRefQuantityList();
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		// seq_nr identifies the open SEQUENCE, and endOf closes it only after all four members are
		// written.
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVender);
		enc.encodeInteger(iVendee);
		iType.encode(enc);
		lstMerchandise.encode(enc);

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		// iType and lstMerchandise are decoded in place, so they must already exist, as both
		// constructors ensure.
		iType.decode(dec);
		lstMerchandise.decode(dec);	
			

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iVender = ");
		os.print(iVender.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iVendee = ");
		os.print(iVendee.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iType = ");
		iType.print(os, indent+2);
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
