/*
 * Models an ASN.1 SEQUENCE of two integers and a merchandise quantity list, all required. encode
 * and decode visit iSuperior, iType and lstMerchandise in that fixed order inside one sequence.
 * print lays them out one per line, and toString captures that output.
 */
package com.eltezo.asn.trade;

public class MgmtDocumentCreation implements com.ibm.asn1.ASN1Type {

	public java.math.BigInteger iSuperior;
	public java.math.BigInteger iType;
	public MdseQuantityList lstMerchandise = new MdseQuantityList();

	public MgmtDocumentCreation(){}

	/**
	 * BigInteger values are immutable, so sharing them is enough, while the list gets its own
	 * MdseQuantityList built from the source list.
	 */
	public MgmtDocumentCreation(MgmtDocumentCreation arg) {
		iSuperior = arg.iSuperior;
		iType = arg.iType;
		lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iSuperior);
		enc.encodeInteger(iType);
		lstMerchandise.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iSuperior = dec.decodeInteger();
		iType = dec.decodeInteger();
		lstMerchandise.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("iSuperior = ");
		// Throws NullPointerException if iSuperior or iType is still null, as both are after the
		// no-argument constructor.
		os.print(iSuperior.toString());
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("iType = ");
		os.print(iType.toString());
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("lstMerchandise = ");
		lstMerchandise.print(os, indent+2);
		os.println();
		for(ii = 0; ii < indent; ++ii)
			os.print(' ');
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
