/*
 * Combines a MonthRetailMdse record with full User and Merchandise objects into one ASN.1 SEQUENCE
 * of three mandatory components. encode and decode delegate to each component in the fixed order
 * rank, user, mdse. print nests each component's own text form two spaces deeper.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseExt
	implements ASN1Type
{
	/**
	 * All three components are built at construction so that decode can fill them in place; they
	 * are never null unless reassigned.
	 */
	public com.eltezo.asn.bonus.MonthRetailMdse rank =  new com.eltezo.asn.bonus.MonthRetailMdse();
	public com.eltezo.asn.user.User user =  new com.eltezo.asn.user.User();
	public com.eltezo.asn.merchandise.Merchandise mdse =  new com.eltezo.asn.merchandise.Merchandise();

	public MonthRetailMdseExt() {
		super();
	}

	public MonthRetailMdseExt(MonthRetailMdseExt arg) {
		super();
		// Deep copy: each component is duplicated through its own copy constructor, so arg and the
		// copy share no mutable state.
		rank = new com.eltezo.asn.bonus.MonthRetailMdse(arg.rank);
		user = new com.eltezo.asn.user.User(arg.user);
		mdse = new com.eltezo.asn.merchandise.Merchandise(arg.mdse);
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = enc.encodeSequence();
	// The order rank, user, mdse is the wire format and must stay identical in decode.
	rank.encode(enc);user.encode(enc);mdse.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = dec.decodeSequence();
	rank.decode(dec);user.decode(dec);mdse.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		// Each component line gets indent + 2 spaces, and the same value is passed down so nested
		// structures line up beneath their label.
		os.println("{ -- SEQUENCE --");int ii;for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("rank = ");
		rank.print(os, indent + 2); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("user = ");
		user.print(os, indent + 2); os.println(',');
		for (ii = 0; ii < indent + 2; ii++) os.print(' ');
		os.print("mdse = ");
		mdse.print(os, indent + 2); os.println();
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
