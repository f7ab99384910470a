/*
 * Joins a MonthRetail row with the two User records for its vendee and vender, and carries the
 * three as one ASN.1 SEQUENCE. encode, decode and print all visit rank, vendee and vender in that
 * order.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.PrintStream;

public class MonthRetailExt implements ASN1Type {

	public MonthRetail rank = new MonthRetail();
	public User vendee = new User();
	public User vender = new User();

	// Default constructor

	public MonthRetailExt() {
	}

	// Copy constructor

	public MonthRetailExt(MonthRetailExt arg) {
		// Each part is rebuilt with its own type's copy constructor rather than shared with arg.
		rank = new MonthRetail(arg.rank);
		vendee = new User(arg.vendee);
		vender = new User(arg.vender);
	}

	// Overriden encode method

	public void encode(ASN1Encoder enc)
		throws ASN1Exception {

		int seq_nr = enc.encodeSequence();

		rank.encode(enc);
		vendee.encode(enc);
		vender.encode(enc);

		enc.endOf(seq_nr);
	}

	// Overriden decode method

	public void decode(ASN1Decoder dec)
		throws ASN1Exception {

		int seq_nr = dec.decodeSequence();

		// decode fills the already allocated rank, vendee and vender objects in the order encode
		// writes them. The nested SEQUENCE of each is handled by its own type.
		rank.decode(dec);
		vendee.decode(dec);
		vender.decode(dec);

		dec.endOf(seq_nr);
	}

	// PrintStream print method

	public void print(
		PrintStream	os,
		int			indent) {

		os.println("{ -- SEQUENCE --");
		int ii;

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("rank = ");
		rank.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("vendee = ");
		vendee.print(os, indent+2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("vender = ");
		vender.print(os, indent+2);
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

/* End of MonthRetailExt.java */
