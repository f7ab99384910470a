/*
 * Bundles a lottery ticket with its brand, lottery and user records, plus an optional level and an
 * optional employee, as one ASN.1 SEQUENCE. The first four members are always present: they are
 * created at construction and are encoded and decoded without extra tags in a fixed order. pLevel
 * and pEmployee are written only when non-null, under context tags 0 and 1.
 */
package com.eltezo.asn.lottery;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.user.Employee;
import com.eltezo.asn.user.User;

public class LotteryTicketExt implements com.ibm.asn1.ASN1Type {
	public LotteryTicket ticket = new LotteryTicket();

	public MdseBrand brand = new MdseBrand();

	public Lottery lottery = new Lottery();

	public User user = new User();

	public LotteryLevel pLevel = null;

	public Employee pEmployee = null;


	public LotteryTicketExt() {}

	/**
	 * The four required members are copied unconditionally through their own copy constructors.
	 * The two optional members are copied only when init has them.
	 */
	public LotteryTicketExt(LotteryTicketExt init) {
		this.ticket = new LotteryTicket(init.ticket);
		this.brand = new MdseBrand(init.brand);
		this.lottery = new Lottery(init.lottery);
		this.user = new User(init.user);

		if (init.pLevel != null) {
			this.pLevel = new LotteryLevel(init.pLevel);
		}

		if (init.pEmployee != null) {
			this.pEmployee = new Employee(init.pEmployee);
		}

	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr;

		seq_nr = enc.encodeSequence();
		// The required members carry no added tag here, so their position alone identifies them,
		// and this order must match decode.
		ticket.encode(enc);
		brand.encode(enc);
		lottery.encode(enc);
		user.encode(enc);
		if (pLevel != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			pLevel.encode(enc);
		}
		if (pEmployee != null) {
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
			pEmployee.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	/**
	 * The required members decode into the instances this object already holds. The optional ones
	 * are created only when their tag comes next in the input.
	 */
	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();
		ticket.decode(dec);
		brand.decode(dec);
		lottery.decode(dec);
		user.decode(dec);
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
			pLevel = new LotteryLevel();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			pLevel.decode(dec);
		}
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1))) {
			pEmployee = new Employee();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
			pEmployee.decode(dec);
		}

		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		int     ii;

		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("ticket = ");
		ticket.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("brand = ");
		brand.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("lottery = ");
		lottery.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
		os.print("user = ");
		user.print(os, indent + 2);
		os.println(',');
		if (pLevel != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pLevel = ");
			pLevel.print(os, indent + 2);
			os.println(',');
		}
		if (pEmployee != null) {
			for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
			os.print("pEmployee = ");
			pEmployee.print(os, indent + 2);
			// pEmployee is the last possible entry, so it ends without a comma.
			os.println();
		}
		for (ii = 0; ii < indent; ++ii) os.print(' ');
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
