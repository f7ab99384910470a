/*
 * Wraps an ASN.1 ENUMERATED whose int value picks one column of the algorithm record, with
 * constants 1 to 5 for the id, name, what, creation time and remark. encode and decode pass value
 * through unchanged, and print writes only the number.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ActivityAlgorithmColumns implements ASN1Type {

	public static final int IALGORITHM = 1;
	public static final int INAME = 2;
	public static final int IWHAT = 3;
	public static final int ICTIME = 4;
	public static final int IREMARK = 5;
	/**
	 * Not range-checked: any int is encoded as it is, and decode stores whatever arrives. The
	 * no-arg constructor leaves it 0, which matches none of the constants.
	 */
	public int value;

	public ActivityAlgorithmColumns() {
	}

	public ActivityAlgorithmColumns(int value) {
		this.value = value;
	}

	public ActivityAlgorithmColumns(ActivityAlgorithmColumns elem) {
		this.value = elem.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int _tmp = value;
		enc.encodeEnumeration(_tmp);

	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();

	}

	public void print(PrintStream p, int indent) {
		p.print(value);
	}

	public void print(PrintStream p) {
		print(p, 0);
	}

	public String toString() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(os);
		print(p);
		p.close();
		return os.toString();
	}

}
