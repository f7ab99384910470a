/*
 * Identifies a month-retail record by user, month and merchandise, encoded as an ASN.1 SEQUENCE of
 * three mandatory components. encode and decode handle them in the fixed order iUser, iMonth,
 * iMdse, and print follows the same order. MonthRetailMdse embeds this header as its first
 * component.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseHeader
	implements ASN1Type
{
	/**
	 * Allocated eagerly because decode fills this XDate in place; the two integers stay null until
	 * assigned.
	 */
	public com.eltezo.asn.common.XDate iMonth =  new com.eltezo.asn.common.XDate();
	public java.math.BigInteger iUser;
	public java.math.BigInteger iMdse;

	public MonthRetailMdseHeader() {
		super();
	}

	public MonthRetailMdseHeader(MonthRetailMdseHeader arg) {
		super();
		iUser = arg.iUser;
		// Only the date is duplicated; the BigIntegers are shared, which is harmless because they
		// are immutable.
		iMonth = new com.eltezo.asn.common.XDate(arg.iMonth);
		iMdse = arg.iMdse;
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = enc.encodeSequence();
	// The wire order is user, month, merchandise, not the order used in the copy constructor, and
	// decode must follow exactly this sequence.
	enc.encodeInteger(iUser);iMonth.encode(enc);enc.encodeInteger(iMdse);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = dec.decodeSequence();
	iUser = dec.decodeInteger();iMonth.decode(dec);iMdse = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");int ii;for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iUser = ");
		// iUser and iMdse must be non-null here, or toString throws NullPointerException.
		os.print(iUser.toString()); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMonth = ");
		iMonth.print(os, indent + 2); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMdse = ");
		os.print(iMdse.toString()); os.println();
		for (ii = 0; ii < indent; ii++) os.print(' ');
	os.print('}');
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
