/*
 * Stores one month's figures for a merchandise item (a header plus two integers) as an ASN.1
 * SEQUENCE with three mandatory components. encode and decode walk the components in the same
 * fixed order: header, iQuantity, iRankQuantity. print renders them as indented text, and toString
 * captures that text in a String.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdse
	implements ASN1Type
{
	/**
	 * Created up front because decode fills this existing header in place rather than assigning a
	 * new one.
	 */
	public MonthRetailMdseHeader header =  new MonthRetailMdseHeader();
	public java.math.BigInteger iQuantity;
	public java.math.BigInteger iRankQuantity;

	public MonthRetailMdse() {
		super();
	}

	public MonthRetailMdse(MonthRetailMdse arg) {
		super();
		// Gives the copy its own header, while the BigInteger fields are shared, which is harmless
		// because BigInteger is immutable.
		header = new MonthRetailMdseHeader(arg.header);
		iQuantity = arg.iQuantity;
		iRankQuantity = arg.iRankQuantity;
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = enc.encodeSequence();
	// Component order here defines the wire format and must stay identical to decode; reordering
	// would make either side misread the other's data.
	header.encode(enc);enc.encodeInteger(iQuantity);enc.encodeInteger(iRankQuantity);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = dec.decodeSequence();
	header.decode(dec);iQuantity = dec.decodeInteger();iRankQuantity = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");int ii;for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iQuantity = ");
		// Both integers must be non-null before printing, since toString on a null field throws
		// NullPointerException.
		os.print(iQuantity.toString()); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iRankQuantity = ");
		os.print(iRankQuantity.toString()); os.println();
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
