/*
 * Bundles a BonusMonthReport, two User records (user and sharer) and an MdseBrand into one ASN.1
 * SEQUENCE with no optional parts. encode and decode walk the four members without tags in the
 * fixed order basic, user, sharer, brand, so that order is the wire layout and must not change on
 * one side only.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.user.User;

public class BonusMonthReportExt implements ASN1Type {
	/**
	 * Every member starts as an empty instance, so decode fills existing objects in place rather
	 * than creating new ones.
	 */
	public BonusMonthReport basic = new BonusMonthReport();
	public User user = new User();
	public User sharer = new User();
	public MdseBrand brand = new MdseBrand();
	public BonusMonthReportExt() {
	}
	/**
	 * Each member is rebuilt through its own copy constructor, so the new object shares no
	 * top-level member instance with arg.
	 */
	public BonusMonthReportExt(BonusMonthReportExt arg) {
		this.basic = new BonusMonthReport(arg.basic);
		this.user = new User(arg.user);
		this.sharer = new User(arg.sharer);
		this.brand = new MdseBrand(arg.brand);
	}
	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		basic.encode(enc);
		user.encode(enc);
		sharer.encode(enc);
		brand.encode(enc);
		enc.endOf(seq_nr);
	}
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		basic.decode(dec);
		user.decode(dec);
		sharer.decode(dec);
		brand.decode(dec);
		dec.endOf(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "basic = ");
		basic.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "user = ");
		user.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "sharer = ");
		sharer.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "brand = ");
		brand.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os) { 
		this.print(os, 0); 
	}
	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
