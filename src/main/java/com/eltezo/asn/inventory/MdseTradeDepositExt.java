/*
 * Pairs one MdseTradeDeposit with one Merchandise and encodes them, deposit first, as a
 * two-element ASN.1 SEQUENCE with no extra tags. Both fields start as fresh instances, and decode
 * fills those existing objects in place. print and toString give an indented text form with the
 * two parts separated by a comma.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** 
 * 扩展虚拟货品库存结构体SEQUENCE类 
 */
public class MdseTradeDepositExt implements ASN1Type {
	public MdseTradeDeposit deposit = new MdseTradeDeposit();

	public Merchandise merchandise = new Merchandise();

	public MdseTradeDepositExt() {
	}

	/**
	 * Deep copy through each part's copy constructor; arg and both of its fields must be non-null.
	 */
	public MdseTradeDepositExt(MdseTradeDepositExt arg) {
		deposit = new MdseTradeDeposit(arg.deposit);
		merchandise = new Merchandise(arg.merchandise);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		deposit.encode(enc);
		merchandise.encode(enc);
		enc.endOf(seq_nr);
	}

	/**
	 * Reads in the same order that encode writes. Swapping the two calls would make each part
	 * parse the other's bytes.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		deposit.decode(dec);
		merchandise.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int ii;

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("deposit = ");
		deposit.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("merchandise = ");
		merchandise.print(os, indent + 2);
		os.println();

		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
