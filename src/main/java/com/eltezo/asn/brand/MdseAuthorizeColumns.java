package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Column selector sent as an ASN.1 ENUMERATED. IBRAND and IIMAGE are the intended values.
 */
public class MdseAuthorizeColumns implements ASN1Type {
	public final static int IBRAND = 1;
	public final static int IIMAGE = 2;
	
	/**
	 * Defaults to 0, matching neither constant. No range check is made on encode or decode.
	 */
	public int value;
	/**
	 * Empty Constructor
	 */
	public MdseAuthorizeColumns() {
	}

	/**
	 * Constructor from int value
	 */
	public MdseAuthorizeColumns(int arg) {
		value = arg;
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MdseAuthorizeColumns(MdseAuthorizeColumns arg) {
		value = arg.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent) {
		os.print(value);
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
