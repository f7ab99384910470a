/*
 * Wraps one int as an ASN.1 ENUMERATED column code, with constants 1 to 5, including IMARQUE.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** 
 * 物品库存表对象COLUMNS枚举类 
 */
public class MdseTradeInventoryColumns implements ASN1Type {
	public static final int IUSER = 1;

	public static final int IMDSE = 2;

	/**
	 * IMARQUE takes 3, so IDQUANTITY and IRQUANTITY are 4 and 5 here but 3 and 4 in
	 * MdseTradeDeposityColumns. Codes from the two classes are not interchangeable.
	 */
	public static final int IMARQUE = 3;

	public static final int IDQUANTITY = 4;

	public static final int IRQUANTITY = 5;

	/**
	 * Defaults to 0 and is never range-checked; encode and decode pass any int through unchanged.
	 */
	public int value;

	public MdseTradeInventoryColumns() {
	}

	public MdseTradeInventoryColumns(int arg) {
		value = arg;
	}

	public MdseTradeInventoryColumns(MdseTradeInventoryColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Writes the number alone and ignores indent.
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
