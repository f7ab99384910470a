/*
 * Groups a BonusMonthCatalogueHdr and three XInt64 values into one ASN.1 SEQUENCE with no optional
 * parts. encode and decode walk the fields in the same fixed order, header, iMoney, iBonusAll,
 * iBonusNet, so changing the order on one side breaks the other; print renders them as an indented
 * block.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class BonusMonthCatalogue implements ASN1Type
{
	public BonusMonthCatalogueHdr header;
	public XInt64 iMoney;
	public XInt64 iBonusAll;
	public XInt64 iBonusNet;
  
	/**
	 * Every field is allocated up front because decode fills existing objects and would throw
	 * NullPointerException on a null one.
	 */
	public BonusMonthCatalogue()
	{
		header = new BonusMonthCatalogueHdr();
		iMoney = new XInt64();
		iBonusAll = new XInt64();
		iBonusNet = new XInt64();
	}
  
	/**
	 * Each field is a new object built from the matching field of base.
	 */
	public BonusMonthCatalogue(BonusMonthCatalogue base)
	{
		header = new BonusMonthCatalogueHdr(base.header);
		iMoney = new XInt64(base.iMoney);
		iBonusAll = new XInt64(base.iBonusAll);
		iBonusNet = new XInt64(base.iBonusNet);
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		iMoney.encode(enc);
		iBonusAll.encode(enc);
		iBonusNet.encode(enc);
		enc.endOf(seq_nr);
	}
  
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iMoney.decode(dec);
		iBonusAll.decode(dec);
		iBonusNet.decode(dec);
		dec.endOf(seq_nr);
	}
  
	public void print(java.io.PrintStream os, int indent)
	{
		// Each field goes on its own line at indent + 2 with a trailing comma, except iBonusNet,
		// which ends with a newline before the closing brace at indent.
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iMoney = ");
		iMoney.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBonusAll = ");
		iBonusAll.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBonusNet = ");
		iBonusNet.print(os, indent + 2);
		os.println();
		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}
  
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
  
	public String toString()
	{
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
		java.io.PrintStream printer = new java.io.PrintStream(buffer);
		print(printer);
		printer.close();
		return buffer.toString();
	}
}
