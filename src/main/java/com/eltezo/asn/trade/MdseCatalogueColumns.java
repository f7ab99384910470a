package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Columns description.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogueColumns ::= ENUMERATED
 * {
 *   IDoc (1),
 *   IMdse (2),
 *   IMarque (3),
 *   IMoney (4),
 *   IQuantity (5)
 * }
 * </pre>
 */
public class MdseCatalogueColumns implements ASN1Type {
	/**
	 * These codes match the numbers in the ENUMERATED definition. value is not limited to them,
	 * and decode stores whatever number arrives.
	 */
	static public final int IDOC = 1;
	static public final int IMDSE = 2;
	static public final int IMARQUE = 3;
	static public final int IMONEY = 4;
	static public final int IQUANTITY = 5;
	public int value;

	/** Default constructor. */
	public MdseCatalogueColumns() {
	}

	public MdseCatalogueColumns(int value) {
		this.value = value;
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other MdseCatalogueColumns instance used to construct new
	 * 		MdseCatalogueColumns instance.
	 */
	public MdseCatalogueColumns(MdseCatalogueColumns src) {
		value = src.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration();
	}

	/**
	 * Prints only the number, so indent has no effect.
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
