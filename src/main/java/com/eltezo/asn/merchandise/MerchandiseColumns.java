/*
 * Wraps one int carried as an ASN.1 ENUMERATED and names eleven values, numbered 1 to 11. encode,
 * decode and print pass value through unchanged.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**			MerchandiseColumns.java				   	*/

public class MerchandiseColumns implements ASN1Type {
	public static final int IMDSE		= 1;
	/**
	 * The names from ITYPE to IDESC follow the same order as Merchandise's fields from iType to
	 * strDesc.
	 */
	public static final int ITYPE		= 2;
	public static final int IAPPROVAL   = 3;
	public static final int IBRAND	    = 4;
	public static final int INAME		= 5;
	public static final int IECOST		= 6;
	public static final int IRCOST		= 7;
	public static final int ILOGO		= 8;
	public static final int IANIMATION	= 9;
	public static final int IDETAIL		= 10;
	public static final int IDESC		= 11;

	/**
	 * Not limited to 1 to 11; the no-arg constructor leaves it 0.
	 */
	public int value;

	public MerchandiseColumns() {
	}

	public MerchandiseColumns(int arg) {
		value = arg;
	}

	public MerchandiseColumns(MerchandiseColumns arg) {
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

	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
