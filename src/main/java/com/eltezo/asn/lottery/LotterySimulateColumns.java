/*
 * Wraps one int that is encoded as an ASN.1 ENUMERATED. Four named constants run from 1 to 4, and
 * encode, decode and print all handle value as a plain number.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Definition of type LotterySimulateColumns
public class LotterySimulateColumns implements ASN1Type
{
	public final static int IBRAND = 1;
	public final static int ILOTTERY = 2;
	public final static int ILEVEL = 3;
	public final static int IQUANTITY = 4;

	/**
	 * value is not range-checked, so a decoded value outside 1 to 4 is stored as is, and the
	 * no-argument constructor leaves it at 0.
	 */
	public int value;

	public LotterySimulateColumns()
	{
	}

	public LotterySimulateColumns(int arg)
	{
		value = arg;
	}

	public LotterySimulateColumns(LotterySimulateColumns arg)
	{
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent)
	{
		// indent is ignored, since the value fits on the current line.
		os.print(value);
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
