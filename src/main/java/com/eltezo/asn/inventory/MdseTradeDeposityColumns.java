/*
 * Wraps one int as an ASN.1 ENUMERATED value naming a column, with constants 1 to 4 for iUser,
 * iMdse, iDQuantity and iRQuantity.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** 
 * 虚拟货品库存表对象COLUMNS枚举类 
 */
public class MdseTradeDeposityColumns implements ASN1Type {
	public static final int IUSER = 1;

	public static final int IMDSE = 2;

	public static final int IDQUANTITY = 3;

	public static final int IRQUANTITY = 4;

	/**
	 * Not checked against the constants: encode writes any int, decode stores whatever number
	 * arrives, and the no-argument constructor leaves it at 0, which matches no constant.
	 */
	public int value;

	public MdseTradeDeposityColumns() {
	}

	public MdseTradeDeposityColumns(int arg) {
		value = arg;
	}

	public MdseTradeDeposityColumns(MdseTradeDeposityColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints only the bare number and ignores indent, so the text shows, for example, 3 rather
	 * than a column name.
	 */
	public void print(PrintStream os, int indent) {
		os.print(value);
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
