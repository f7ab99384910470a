/*
 * Identifies a notification by a user number and a notification number, sent as an ASN.1 SEQUENCE
 * of two integers. Notification embeds it as its first field and NotificationHdrList collects it.
 * Both integers are required and are written and read in the same order.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NotificationHdr implements ASN1Type
{
	public BigInteger					iUser;
	public BigInteger					iNotification;
	
	public NotificationHdr()
	{}
	
	/**
	 * Sharing the BigInteger references is enough for a copy, since BigInteger values cannot
	 * change.
	 */
	public NotificationHdr(NotificationHdr arg)
	{
		iUser = arg.iUser;
		iNotification = arg.iNotification;
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		// The order, user then notification, must match decode; the two integers carry no tags, so
		// swapping them would exchange the values without any error.
		enc.encodeInteger(iUser);
		enc.encodeInteger(iNotification);
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iUser = dec.decodeInteger();
		iNotification = dec.decodeInteger();
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for (ii = 0; ii<indent+2; ii++) os.print(' ');
		os.print("iNotification = ");
		os.print(iNotification.toString());
		os.println();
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
