/*
 * Wraps one int sent as an ASN.1 ENUMERATED and names three values, 0 to 2; encode, decode and
 * print move value unchanged.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**			MerchandiseApprType.java			*/

public class MerchandiseApprType implements ASN1Type {

    /**
     * Because this is 0, an object from the no-arg constructor already holds IINITIALIZE.
     */
    public static final int IINITIALIZE = 0;
    public static final int INORMAL     = 1;
    public static final int IOFFLOAD    = 2;

	/**
	 * Any int is accepted from decode or the constructor, including ones outside 0 to 2.
	 */
	public int value;

	public MerchandiseApprType() {
	}

	public MerchandiseApprType(int arg) {
		value = arg;
	}

	public MerchandiseApprType(MerchandiseApprType arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		value = dec.decodeEnumeration();
	}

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
