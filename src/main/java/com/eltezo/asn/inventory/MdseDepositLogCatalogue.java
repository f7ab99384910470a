/*
 * Holds one log catalogue record: a header followed by the two integers iQuantity and iDeposit.
 * encode writes them as one ASN.1 SEQUENCE in the fixed order header, iQuantity, iDeposit, and
 * decode reads them back in that same order, filling this object's fields in place. print renders
 * the record as indented nested text, and toString captures that text in a String.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositLogCatalogue implements ASN1Type {
 	public MdseDepositLogCatalogueHdr header = new MdseDepositLogCatalogueHdr();
	public BigInteger iQuantity;
	public BigInteger iDeposit;

	public MdseDepositLogCatalogue() {
	}

	/**
	 * The copy gets a new header object, while the BigInteger fields share references with arg;
	 * BigInteger is immutable, so reassigning a field on one object never changes the other.
	 */
	public MdseDepositLogCatalogue(MdseDepositLogCatalogue arg) {
		this.header = new MdseDepositLogCatalogueHdr(arg.header);
		this.iQuantity = arg.iQuantity;
		this.iDeposit = arg.iDeposit;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;

		// The number returned by encodeSequence marks where this SEQUENCE opened, and endOf needs
		// it to close it; everything encoded in between becomes the SEQUENCE's contents.
		seq_nr = enc.encodeSequence();
			this.header.encode(enc);
			enc.encodeInteger(this.iQuantity);
			enc.encodeInteger(this.iDeposit);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();
			// decode writes into the header object created by the field initializer, so the header
			// must not be null when decode runs.
			this.header.decode(dec);
			this.iQuantity = dec.decodeInteger();
			this.iDeposit = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Nested fields are printed at indent + 2 and the closing brace at indent, with no trailing
	 * newline so an enclosing printer can append a comma. A null iQuantity or iDeposit makes the
	 * toString calls throw NullPointerException.
	 */
	public void print(PrintStream os, int indent) {
int ii;
os.println("{ -- SEQUENCE --");

for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("header = ");
this.header.print(os, indent + 2);
os.println(',');
for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("iQuantity = ");
os.print(this.iQuantity.toString());
os.println(',');
for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("iDeposit = ");
os.print(this.iDeposit.toString());
os.println();
for (ii = 0; ii < indent; ii++)
	os.print(' ');
os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return(baos.toString());
	}
}
