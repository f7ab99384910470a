/*
 * Carries a user number and an XInt32List of notification numbers as an ASN.1 SEQUENCE in which
 * both fields are required and are encoded and decoded in that order. print writes a nested block
 * indented two spaces per level, and toString captures that output as a string.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NotificationCleaner implements ASN1Type
{
	public BigInteger					iUser;
	public XInt32List					lstNotification = new XInt32List();
	
	public NotificationCleaner()
	{}
	
	public NotificationCleaner(NotificationCleaner arg)
	{
		iUser = arg.iUser;
		// The list is rebuilt through its copy constructor, so the copy and the source hold
		// separate list objects.
		lstNotification = new XInt32List(arg.lstNotification);
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iUser);
		// The list carries no tag of its own here, so decode reads it purely by its position after
		// iUser.
		lstNotification.encode(enc);
		enc.endOf(seq_nr);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iUser = dec.decodeInteger();
		lstNotification.decode(dec);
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
		os.print("lstNotification = ");
		lstNotification.print(os, indent+2);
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
