/*
 * Wraps a single int that is sent as an ASN.1 ENUMERATED, with named constants 1 to 5 for the
 * columns of a month-retail record. encode and decode move only that int, and print writes it as a
 * bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseColumns
	implements ASN1Type
{
	public static final int IUSER=1;
	public static final int IMONTH=2;
	public static final int IMDSE=3;
	public static final int IQUANTITY=4;
	public static final int IRANKQUANTITY=5;

	/**
	 * Defaults to 0, which matches none of the constants, until set by a constructor or by decode.
	 */
	public int value;

	public MonthRetailMdseColumns() {
		super();
	}

	public MonthRetailMdseColumns(int arg) {
		super();
		value = arg;
	}

	public MonthRetailMdseColumns(MonthRetailMdseColumns arg) {
		super();
		value = arg.value;
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

	public void print(java.io.PrintStream os, int indent) {
// indent is ignored because the value prints on a single line, for example "4" for IQUANTITY.
os.print(value);
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
