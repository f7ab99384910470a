/*
 * Holds one notification record as an ASN.1 SEQUENCE: a NotificationHdr, command and subtype
 * integers, binary data, a date and an optional second date. encode and decode walk the fields in
 * the same fixed order, so a new field must go at the same position in both. toString captures
 * print's output through an in-memory stream. The copy constructor builds new header, data and
 * date objects and shares the immutable BigInteger values.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class Notification implements ASN1Type
{
	public NotificationHdr				header = new NotificationHdr();
	public BigInteger					iCommand;
	public BigInteger					iSubType;
	public XBinary						strData = new XBinary();
	public XDate						iCTime = new XDate();
	/**
	 * Optional field: null means absent, so encode writes nothing for it and decode leaves it
	 * untouched unless its tag arrives.
	 */
	public XDate						piETime = null;
	
	public Notification()
	{}
	
	public Notification(Notification arg)
	{
		header = new NotificationHdr(arg.header);
		iCommand = arg.iCommand;
		iSubType = arg.iSubType;
		strData = new XBinary(arg.strData);
		iCTime = new XDate(arg.iCTime);
		if (arg.piETime != null)
		{
			piETime = new XDate(arg.piETime);
		}
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iCommand);
		enc.encodeInteger(iSubType);
		strData.encode(enc);
		iCTime.encode(enc);
		if (piETime != null)
		{
			// The implicit tag [0] of class 2 replaces the date's own tag; decode looks for this
			// same tag to find out whether the optional date is there.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piETime.encode(enc);
		}
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iCommand = dec.decodeInteger();
		iSubType = dec.decodeInteger();
		strData.decode(dec);
		iCTime.decode(dec);
		// nextIsOptional reports true when the next element lacks tag [0], so piETime stays as it
		// was; a fresh XDate is made only when the tag is present.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			piETime = new XDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piETime.decode(dec);
		}
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("iCommand = ");
		os.print(iCommand.toString());
		os.println(',');
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("iSubType = ");
		os.print(iSubType.toString());
		os.println(',');
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("strData = ");
		strData.print(os, indent+2);
		os.println(',');
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent+2);
		os.println(',');
		if (piETime != null)
		{
			for (ii = 0; ii<indent+2; ii++) os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent+2);
			// Only the last printed field ends without a comma; when piETime is null, the iCTime
			// line keeps its trailing comma.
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
