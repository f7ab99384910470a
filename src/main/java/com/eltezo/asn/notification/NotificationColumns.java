/*
 * Wraps one int that is sent as an ASN.1 ENUMERATED. The constants 1 to 7 name the columns of a
 * notification record, from the user through the second date.
 */
package com.eltezo.asn.notification;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class NotificationColumns implements ASN1Type
{
	public static final int IUSER = 1;
	public static final int INOTIFICATION = 2;
	public static final int ICOMMAND = 3;
	public static final int ISUBTYPE = 4;
	public static final int IDATA = 5;
	public static final int ICTIME = 6;
	public static final int IETIME = 7;
	
	/**
	 * Starts at 0 with the no-argument constructor, which matches none of the constants; decode
	 * overwrites it with whatever number arrives and does not check it.
	 */
	public int value;
	
	public NotificationColumns()
	{}
	
	public NotificationColumns(int arg)
	{
		value = arg;
	}
	
	public NotificationColumns(NotificationColumns arg)
	{
		value = arg.value;
	}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}
	
	public void print(PrintStream os, int indent)
	{
		// Prints the bare number and ignores indent, because the value fits on the caller's line.
		os.print(value);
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
