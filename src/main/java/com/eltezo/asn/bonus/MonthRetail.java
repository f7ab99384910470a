/*
 * Holds one monthly retail result and carries it as an ASN.1 SEQUENCE: a MonthRetailHeader key,
 * then three XInt64 amounts, each followed by a BigInteger rank. encode and decode walk the seven
 * fields in the same fixed order, which is the wire layout. print renders the fields as indented
 * text, and toString captures that text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MonthRetail implements ASN1Type {

	public com.eltezo.asn.bonus.MonthRetailHeader
	   header = new com.eltezo.asn.bonus.MonthRetailHeader();
	public com.eltezo.asn.common.XInt64
	   iMoney = new com.eltezo.asn.common.XInt64();
	/**
	 * The three ranks have no initializer, so they stay null until decode or the caller sets them;
	 * encode and print use them directly.
	 */
	public java.math.BigInteger
	   iRankMoney;
	public com.eltezo.asn.common.XInt64
	   iBonusAll = new com.eltezo.asn.common.XInt64();
	public java.math.BigInteger
	   iRankBonusAll;
	public com.eltezo.asn.common.XInt64
	   iBonusNet = new com.eltezo.asn.common.XInt64();
	public java.math.BigInteger
	   iRankBonusNet;

	// Default constructor

	public MonthRetail() {
	}

	// Copy constructor

	public MonthRetail(MonthRetail arg) {
		// Nested values are rebuilt through their own copy constructors. The BigInteger ranks are
		// shared with arg, which BigInteger's immutability allows.
		header = new com.eltezo.asn.bonus.MonthRetailHeader(arg.header);
		iMoney = new com.eltezo.asn.common.XInt64(arg.iMoney);
		iRankMoney = arg.iRankMoney;
		iBonusAll = new com.eltezo.asn.common.XInt64(arg.iBonusAll);
		iRankBonusAll = arg.iRankBonusAll;
		iBonusNet = new com.eltezo.asn.common.XInt64(arg.iBonusNet);
		iRankBonusNet = arg.iRankBonusNet;
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		// The number returned here marks the open SEQUENCE and is handed to endOf once the last
		// field is written. decode must read the fields in this same order, or a round trip
		// breaks.
		int seq_nr = enc.encodeSequence();

		header.encode(enc);
		iMoney.encode(enc);
		enc.encodeInteger(iRankMoney);
		iBonusAll.encode(enc);
		enc.encodeInteger(iRankBonusAll);
		iBonusNet.encode(enc);
		enc.encodeInteger(iRankBonusNet);

		enc.endOf(seq_nr);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		int seq_nr = dec.decodeSequence();

		header.decode(dec);
		iMoney.decode(dec);
		iRankMoney = dec.decodeInteger();
		iBonusAll.decode(dec);
		iRankBonusAll = dec.decodeInteger();
		iBonusNet.decode(dec);
		iRankBonusNet = dec.decodeInteger();

		dec.endOf(seq_nr);
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		os.println("{ -- SEQUENCE --");
		int ii;

		// With indent 0, field lines start two spaces in, nested values are printed with indent 2,
		// and the closing brace sits at column 0. The opening line carries no indent because the
		// caller has already printed the field name on it.
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMoney = ");
		iMoney.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iRankMoney = ");
		os.print(iRankMoney.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iBonusAll = ");
		iBonusAll.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iRankBonusAll = ");
		os.print(iRankBonusAll.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iBonusNet = ");
		iBonusNet.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iRankBonusNet = ");
		os.print(iRankBonusNet.toString());
		os.println();

		for (ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos;
		java.io.PrintStream ps;

		baos = new java.io.ByteArrayOutputStream();
		ps = new java.io.PrintStream(baos);
		print(ps);
		// Closing the PrintStream flushes it into baos before its bytes are turned into a String
		// with the platform default charset.
		ps.close();

		return baos.toString();
	}

}

/* End of MonthRetail.java */
