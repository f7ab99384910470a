/*
 * A single inventory report row of three required integers, encoded as an untagged ASN.1 SEQUENCE
 * in the order iVendee, iInventory, iDeposit. decode reads them back in that same order.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeInventoryReport implements ASN1Type {
	public BigInteger iVendee;
	public BigInteger iInventory;
	public BigInteger iDeposit;

	public DeputizeInventoryReport() { }

	/**
	 * Shares the BigInteger references, which is equivalent to copying because BigInteger is
	 * immutable.
	 */
	public DeputizeInventoryReport(DeputizeInventoryReport source) {
		this.iVendee = source.iVendee;
		this.iInventory = source.iInventory;
		this.iDeposit = source.iDeposit;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_nr = encoder.encodeSequence();
		encoder.encodeInteger(iVendee);
		encoder.encodeInteger(iInventory);
		encoder.encodeInteger(iDeposit);
		encoder.endOf(seq_nr);
	}

	/**
	 * Fields are matched by position only; the read order must match encode exactly.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_nr = decoder.decodeSequence();
		iVendee = decoder.decodeInteger();
		iInventory = decoder.decodeInteger();
		iDeposit = decoder.decodeInteger();
		decoder.endOf(seq_nr);
	}

	/**
	 * Requires all three fields to be non-null, since their toString is called. The output has one
	 * line per field at indent + 2 and the brace at indent.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		int i;
		printer.println("{ -- SEQUENCE --");
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iVendee = ");
		printer.print(iVendee.toString());
		printer.println(',');
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iInventory = ");
		printer.print(iInventory.toString());
		printer.println(',');
		for (i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iDeposit = ");
		printer.print(iDeposit.toString());
		printer.println();
		for (i = 0; i < indent; i++) {
			printer.print(' ');
		}
		printer.print('}');
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
