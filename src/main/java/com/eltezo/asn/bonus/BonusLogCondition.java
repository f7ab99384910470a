/*
 * Carries seven optional fields as one ASN.1 SEQUENCE, where null means the field is absent.
 * encode writes only the non-null fields, in declaration order, and gives each an implicit tag
 * numbered 0 to 6 so a reader can tell which ones were sent. decode probes the same tags in the
 * same order and builds only the fields it finds. print and toString render the present fields as
 * indented text, and the copy constructor rebuilds each present field.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt64;

public class BonusLogCondition implements ASN1Type
{
	public XInt64List plstLog;
	public java.math.BigInteger piUser;
	public XInt32List plstType;
	public XIntervalDate piTime;
	public XIntervalInt64 piBonus;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;
  
	public BonusLogCondition()
	{
		plstLog = null;
		piUser = null;
		plstType = null;
		piTime = null;
		piBonus = null;
		pLimit = null;
		plstOrder = null;
	}
  
	/**
	 * Each present field is rebuilt through its own copy constructor and each absent one stays
	 * null; piUser is an immutable BigInteger, so its reference is shared instead.
	 */
	public BonusLogCondition(BonusLogCondition base)
	{
		plstLog = null;
		if (base.plstLog != null)
			plstLog = new XInt64List(base.plstLog);
		piUser = null;
		if (base.piUser != null)
			piUser = base.piUser;
		plstType = null;
		if (base.plstType != null)
			plstType = new XInt32List(base.plstType);
		piTime = null;
		if (base.piTime != null)
			piTime = new XIntervalDate(base.piTime);
		piBonus = null;
		if (base.piBonus != null)
			piBonus = new XIntervalInt64(base.piBonus);
		pLimit = null;
		if (base.pLimit != null)
			pLimit = new XDBRowLimit(base.pLimit);
		plstOrder = null;
		if (base.plstOrder != null)
			plstOrder = new XDBOrderList(base.plstOrder);
	}
  
	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		// seq_nr marks the open SEQUENCE and must be handed to endOf after the last field so the
		// encoder can close it.
		int seq_nr = enc.encodeSequence();
		if (plstLog != null)
		{
			// The implicit tag replaces the element's own tag, and the numbers 0 to 6 differ per
			// field, so an omitted field cannot be mistaken for the next one when decoding.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			plstLog.encode(enc);
		}
		if (piUser != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piUser);
		}
		if (plstType != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstType.encode(enc);
		}
		if (piTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			piTime.encode(enc);
		}
		if (piBonus != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			piBonus.encode(enc);
		}
		if (pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			pLimit.encode(enc);
		}
		if (plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}
  
	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The block runs only when nextIsOptional reports the tagged element present; otherwise
		// the field is left untouched, so decode into a fresh object to keep absent fields null.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			plstLog = new XInt64List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			plstLog.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			piTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			piBonus = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piBonus.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}
  
	public void print(java.io.PrintStream os, int indent)
	{
		// Each present field prints on its own line at indent + 2 and ends with a comma, except
		// plstOrder, which ends with a bare newline; the closing brace sits at indent with no
		// newline after it.
		os.println("{ -- SEQUENCE --");
		if (plstLog != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstLog = ");
			plstLog.print(os, indent + 2);
			os.println(',');
		}
		if (piUser != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (plstType != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
		if (piTime != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piTime = ");
			piTime.print(os, indent + 2);
			os.println(',');
		}
		if (piBonus != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piBonus = ");
			piBonus.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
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
		// Output goes to an in-memory buffer; closing the PrintStream flushes it before the bytes
		// become a String in the platform default charset.
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
		java.io.PrintStream printer = new java.io.PrintStream(buffer);
		print(printer);
		printer.close();
		return buffer.toString();
	}
}
