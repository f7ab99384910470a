/*
 * Describes a search filter over notifications as an ASN.1 SEQUENCE in which every field is
 * optional and null means no filter on it: user and notification numbers, command and subtype
 * lists, raw data bytes, intervals for the two dates, a row limit and a sort order. Each present
 * field is written under its own tag, numbered 0 to 8 in declaration order. decode tests for each
 * tag in that same order, so the fields and tags must stay matched between encode and decode. The
 * copy constructor copies the byte array and rebuilds each list, interval, limit and order object.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NotificationCondition implements ASN1Type
{
	/**
	 * encode and print skip any field that is null, and decode fills a field only when its tag is
	 * found.
	 */
	public BigInteger					piUser = null;
	public BigInteger					piNotification = null;
	public XInt32List					plstCommand = null;
	public XInt32List					plstSubType = null;
	public byte[]						pstrData = null;
	public XIntervalDate				piCTime = null;
	public XIntervalDateEx				piETime = null;
	public XDBRowLimit					pLimit = null;
	public XDBOrderList					plstOrder = null;
	
	public NotificationCondition()
	{}
	
	public NotificationCondition(NotificationCondition arg)
	{
		if (arg.piUser != null)
		{
			piUser = arg.piUser;
		}
		if (arg.piNotification != null)
		{
			piNotification = arg.piNotification;
		}
		if (arg.plstCommand != null)
		{
			plstCommand = new XInt32List(arg.plstCommand);
		}
		if (arg.plstSubType != null)
		{
			plstSubType = new XInt32List(arg.plstSubType);
		}
		if (arg.pstrData != null)
		{
			// The bytes are copied into a new array, so changing the copy's data cannot alter the
			// source; the BigIntegers above are shared because they are immutable.
			pstrData = new byte[arg.pstrData.length];
			System.arraycopy(arg.pstrData, 0, pstrData, 0, arg.pstrData.length);
		}
		if (arg.piCTime != null)
		{
			piCTime = new XIntervalDate(arg.piCTime);
		}
		if (arg.piETime != null)
		{
			piETime = new XIntervalDateEx(arg.piETime);
		}
		if (arg.pLimit != null)
		{
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null)
		{
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if (piUser != null)
		{
			// Implicit tags replace each value's own tag, which lets the decoder tell the optional
			// fields apart; the numbers follow field order, so plstSubType, for example, is [3].
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piUser);
		}
		if (piNotification != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piNotification);
		}
		if (plstCommand != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstCommand.encode(enc);
		}
		if (plstSubType != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstSubType.encode(enc);
		}
		if (pstrData != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			enc.encodeOctetString(pstrData);
		}
		if (piCTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piCTime.encode(enc);
		}
		if (piETime != null)
		{
			// Only piETime is wrapped in an explicit tag [6]: encodeExplicit opens an outer tagged
			// element that holds the interval with its own tag intact, and endOf must close it
			// before the next field.
			int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 6));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if (pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			pLimit.encode(enc);
		}
		if (plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// nextIsOptional returns true when the next element does not carry the given tag; the
		// field is then left unchanged and the same element is tested against the next tag. An
		// input holding only tags [1] and [7] fills just piNotification and pLimit.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piNotification = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			// The list object is created only after its tag is known to be present, so an absent
			// list stays null rather than becoming empty.
			plstCommand = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstCommand.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			plstSubType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			plstSubType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			pstrData = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			piETime = new XIntervalDateEx();
			// Mirrors the explicit wrapping in encode: decodeExplicit enters tag [6], the interval
			// is read inside it, and endOf leaves the wrapper.
			int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 6));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		if (piUser != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (piNotification != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("piNotification = ");
			os.print(piNotification.toString());
			os.println(',');
		}
		if (plstCommand != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("plstCommand = ");
			plstCommand.print(os, indent+2);
			os.println(',');
		}
		if (plstSubType != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("plstSubType = ");
			plstSubType.print(os, indent+2);
			os.println(',');
		}
		if (pstrData != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("pstrData = ");
			// The raw bytes are shown as hex text through Hex.toString.
			os.print(Hex.toString(pstrData));
			os.println(',');
		}
		if (piCTime != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent+2);
			os.println(',');
		}
		if (piETime != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println(',');
		}
		if (pLimit != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
		if (plstOrder != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			// Only the last field omits the comma; if plstOrder is null, the previous printed
			// field keeps its trailing comma.
			os.println();
		}
		for (ii = 0; ii<indent; ii++) os.print(' ');
		os.print('}');
	}
	
	public void print(PrintStream os)
	{
		print(os,0);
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
