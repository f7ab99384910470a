/*
 * Carries one ASN.1 ENUMERATED value choosing a column, with IVIRTUAL through IETIME naming the
 * values 1 to 10. encode and decode pass the int straight through, and print writes it as a bare
 * number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualChildColumns
	implements ASN1Type
{
	public static final int IVIRTUAL = 1;
	public static final int IBRAND = 2;
	public static final int ITRANSFER = 3;
	public static final int IRECEIVER = 4;
	public static final int IQUANTITY = 5;
	public static final int ICTIME = 6;
	public static final int ISTAFF = 7;
	public static final int ISTIME = 8;
	public static final int ISTOCKER = 9;
	public static final int IETIME = 10;

	/**
	 * Starts at 0, which none of the constants uses; encode writes whatever is stored without
	 * checking it against the range 1 to 10.
	 */
	public int value;

	public VirtualChildColumns()
		{

		}

	public VirtualChildColumns(int arg)
		{
		value = arg;
		}

	public VirtualChildColumns(VirtualChildColumns arg)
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
		os.print(value);
		}

	public void print(PrintStream os)
		{
		print(os, 0);
		}

	public String toString()
		{
		// print writes into an in-memory buffer, and the bytes are turned back into text using the
		// platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
		}
}
