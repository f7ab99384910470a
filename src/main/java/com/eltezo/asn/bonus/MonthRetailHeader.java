/*
 * Identifies one monthly retail row by vendee number, vender number and month, and carries these
 * as an ASN.1 SEQUENCE in that fixed order. MonthRetail encodes it as its first field.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class MonthRetailHeader implements ASN1Type {

	/**
	 * Both numbers start null and must be set before encode or print, since print calls toString
	 * on them.
	 */
	public java.math.BigInteger
	   iVendee;
	public java.math.BigInteger
	   iVender;
	public com.eltezo.asn.common.XDate
	   iMonth = new com.eltezo.asn.common.XDate();

	// Default constructor

	public MonthRetailHeader() {
	}

	// Copy constructor

	public MonthRetailHeader(MonthRetailHeader arg) {
		iVendee = arg.iVendee;
		iVender = arg.iVender;
		// iMonth is rebuilt through XDate's copy constructor, while the immutable BigInteger
		// numbers are shared with arg.
		iMonth = new com.eltezo.asn.common.XDate(arg.iMonth);
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		int seq_nr = enc.encodeSequence();

		enc.encodeInteger(iVendee);
		enc.encodeInteger(iVender);
		iMonth.encode(enc);

		enc.endOf(seq_nr);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		int seq_nr = dec.decodeSequence();

		// Fields are read in the order encode writes them, and iMonth is decoded into its existing
		// XDate object.
		iVendee = dec.decodeInteger();
		iVender = dec.decodeInteger();
		iMonth.decode(dec);

		dec.endOf(seq_nr);
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iVendee = ");
		os.print(iVendee.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iVender = ");
		os.print(iVender.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMonth = ");
		iMonth.print(os, indent+2);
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
		ps.close();

		return baos.toString();
	}

}

/* End of MonthRetailHeader.java */
