/*
 * Serializes four integer identifiers and a month date as one ASN.1 SEQUENCE with no optional or
 * tagged parts. encode writes iUser, iSharer, iVender, iBrand and then iMonth, and decode reads
 * them back in that same order. This wire order differs from the declaration order, where iMonth
 * comes first.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

public class BonusMonthReportHdr implements ASN1Type {
	public XDate iMonth = new XDate();
	/**
	 * The four integers start as null and have no default, so print, which calls toString on each
	 * of them, needs all four set.
	 */
	public java.math.BigInteger iUser;
	public java.math.BigInteger iSharer;
	public java.math.BigInteger iVender;
	public java.math.BigInteger iBrand;
	public BonusMonthReportHdr() {
	}
	/**
	 * Sharing the integer references is enough because BigInteger is immutable; iMonth is rebuilt
	 * through the XDate copy constructor.
	 */
	public BonusMonthReportHdr(BonusMonthReportHdr arg) {
		this.iUser = arg.iUser;
		this.iSharer = arg.iSharer;
		this.iVender = arg.iVender;
		this.iBrand = arg.iBrand;
		this.iMonth = new XDate(arg.iMonth);
	}
	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		enc.encodeInteger(iUser);
		enc.encodeInteger(iSharer);
		enc.encodeInteger(iVender);
		enc.encodeInteger(iBrand);
		iMonth.encode(enc);
		enc.endOf(seq_nr);
	}
	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		iUser = dec.decodeInteger();
		iSharer = dec.decodeInteger();
		iVender = dec.decodeInteger();
		iBrand = dec.decodeInteger();
		// iMonth is decoded into the XDate created at construction, so decoding never replaces
		// that instance.
		iMonth.decode(dec);
		dec.endOf(seq_nr);
	}
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iUser = ");
		os.print( iUser.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iSharer = ");
		os.print( iSharer.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iVender = ");
		os.print( iVender.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iBrand = ");
		os.print( iBrand.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)os.print(' ');
		os.print( "iMonth = ");
		iMonth.print(os, indent + 2);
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
