/*
 * Wraps one XInt64 in an ASN.1 SEQUENCE: encode and decode open the sequence, handle the single
 * field and close it with the same sequence number, and print shows it as an indented block.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class BonusLogHdr implements ASN1Type
{
	public XInt64 iLog;
  
	/**
	 * iLog is allocated here because decode reads into the existing object rather than creating
	 * one.
	 */
	public BonusLogHdr()
	{
		iLog = new XInt64();
	}
  
	/**
	 * Builds a new XInt64 from base.iLog rather than sharing the reference.
	 */
	public BonusLogHdr(BonusLogHdr base)
	{
		iLog = new XInt64(base.iLog);
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iLog.encode(enc);
		enc.endOf(seq_nr);
	}
  
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iLog.decode(dec);
		dec.endOf(seq_nr);
	}
  
	public void print(java.io.PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iLog = ");
		iLog.print(os, indent + 2);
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
