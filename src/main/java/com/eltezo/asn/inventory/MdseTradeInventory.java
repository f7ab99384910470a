/*
 * Holds an MdseTradeInventoryHdr plus two integer quantities and maps them to an ASN.1 SEQUENCE.
 * The header's own encoding comes first, then iDQuantity and iRQuantity as plain INTEGERs, with no
 * optional parts. decode reads in the same order into the existing header instance, which starts
 * non-null. print gives an indented text form that nests the header's output.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/** 
 * 物品库存表对象SQL访问头交互SEQUENCE类 
 */
public class MdseTradeInventory implements ASN1Type {
	public MdseTradeInventoryHdr header = new MdseTradeInventoryHdr();

	public BigInteger iDQuantity;

	public BigInteger iRQuantity;

	public MdseTradeInventory() {
	}

	/**
	 * Rebuilds the header through its copy constructor and shares the immutable BigInteger
	 * quantities; arg and arg.header must be non-null.
	 */
	public MdseTradeInventory(MdseTradeInventory arg) {
		this.header = new MdseTradeInventoryHdr(arg.header);
		this.iDQuantity = arg.iDQuantity;
		this.iRQuantity = arg.iRQuantity; 
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();

		this.header.encode(enc);

		enc.encodeInteger(iDQuantity);

		enc.encodeInteger(iRQuantity);

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		this.header.decode(dec);

		iDQuantity = dec.decodeInteger();

		iRQuantity = dec.decodeInteger();

		dec.endOf(seq_nr);
	}

	/**
	 * Both quantities must be set, because each is printed through toString and a null throws
	 * NullPointerException. The header is printed at indent + 2 so its fields sit one level
	 * deeper.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int ii;

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iDQuantity = ");
		os.print(iDQuantity.toString());
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iRQuantity = ");
		os.print(iRQuantity.toString());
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
