/*
 * Wraps one int column code and carries it as an ASN.1 ENUMERATED value. decode stores whatever
 * number the decoder returns and does not check it against the constants below. print writes the
 * bare number and ignores indent, so a value of IQUANTITY prints as 3.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDepositLogCatalogueColumns implements ASN1Type {
	public int value;

	/**
	 * Codes 1 to 4 follow the order of the catalogue fields: the header's iLog and iMdse, then
	 * iQuantity and iDeposit.
	 */
	public final static int ILOG = 1;
	public final static int IMDSE = 2;
	public final static int IQUANTITY = 3;
	public final static int IDEPOSIT = 4;

	public MdseDepositLogCatalogueColumns() {
	}

	/**
	 * Any int is accepted here; nothing limits arg to the four codes.
	 */
	public MdseDepositLogCatalogueColumns(int arg) {
		this.value = arg;
	}

	public MdseDepositLogCatalogueColumns(MdseDepositLogCatalogueColumns arg) {
		this.value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(this.value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		this.value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent) {
		os.print(this.value);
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
