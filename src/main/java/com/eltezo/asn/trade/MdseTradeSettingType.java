/*
 * Wraps one int as an ASN.1 ENUMERATED value. encode and decode pass value straight to the encoder
 * and decoder, print writes the bare number, and toString captures that output.
 */
package com.eltezo.asn.trade;

public class MdseTradeSettingType implements com.ibm.asn1.ASN1Type {

	/**
	 * The named values are not contiguous: 15, 19, 22 and 31 have no constant, and the last two
	 * constants jump to 1000 and 5000.
	 */
	public static final int ITRADENAMESYS = 4;
	public static final int ITRADENAMEDFRY = 5;
	public static final int ITRADENAMERFND = 6;
	public static final int ITRADENAMECASH = 7;
	public static final int ITRADEMONEYLIMIT = 8;
	public static final int ITRADENAMEBONUSRCHG = 9;
	public static final int IRDMPBONUSLIMIT = 10;
	public static final int ITRADEQUANTITYLIMIT = 11;
	public static final int ITRADEREDIRECTQUANTITYLIMIT = 12;
	public static final int ITRADETRANSFERRADIX = 13;
	public static final int ITASK3RDDFRYTIMEDELAY = 14;
	public static final int ITASK3RDRDMPTIMEDELAY = 16;
	public static final int ITASKDOCRASTIMEDELAY = 17;
	public static final int ITASKEXPRRECEIPTTIMEDELAY = 18;
	public static final int ITASKEXPRRECEIPTMANUALDELAY = 20;
	public static final int IBONUSREDREFUNDTIMEDELAY = 21;
	public static final int ITASKROUNDINTERVAL = 23;
	public static final int IACTIVITY1STTRADEMONEYLIMIT = 24;
	public static final int IENABLESECURECODE = 25;
	public static final int ISURPLUSREFUNDRADIX = 26;
	public static final int ITASKROUNDTHREAD = 27;
	public static final int IDEFRAYMODE = 28;
	public static final int ILTYDNTSTOREMEMBER = 29;
	public static final int IEMPLOYEEAUTH = 30;
	public static final int ISTORESPECIALBRAND = 32;
	public static final int IRESOURCESTART = 1000;
	public static final int IRESOURCEEND = 5000;

	/**
	 * Defaults to 0, which matches none of the constants. decode stores whatever number the
	 * decoder returns without checking it against them.
	 */
	public int value;
	public MdseTradeSettingType(){}

	public MdseTradeSettingType(int arg) {
		value = arg;
	}

	public MdseTradeSettingType(MdseTradeSettingType arg) {
		value = arg.value;
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * indent is ignored because the value fits on one line; a value of 8 prints as 8, not as
	 * ITRADEMONEYLIMIT.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.print(value);
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	/**
	 * Prints into an in-memory stream and decodes it with the platform default charset, so the
	 * result is the same text that print(os) would write.
	 */
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
