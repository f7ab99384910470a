/*
 * Wraps one int that is written and read as an ASN.1 ENUMERATED, with constants 1 to 6 naming the
 * catalogue columns. The value is stored exactly as given, and neither the constructors nor decode
 * limit it to the listed constants. print emits only the number, so toString of an IMARQUE value
 * gives "4".
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/**
 * Class ExpressAllCatalogueColumns translates ASN.1 enumeration AllCatalogueColumns.
 */

public class ExpressAllCatalogueColumns implements ASN1Type {
	/**
	 * enumeration value (see enumeration definition)
	 */
	public int value;

	/**
	 * value stays 0 here, which matches none of the constants below.
	 */
	public ExpressAllCatalogueColumns () {
	}

	public ExpressAllCatalogueColumns (int arg) {
		value = arg;
	}

	public ExpressAllCatalogueColumns (ExpressAllCatalogueColumns arg) {
		value = arg.value;
	}

	/**
	 * Numbering starts at 1, so 0 never names a column.
	 */
	public static final int IBUNDLE=1;
	public static final int ITYPE=2;
	public static final int IMDSE=3;
	public static final int IMARQUE=4;
	public static final int ISTATUS=5;
	public static final int IQUANTITY=6;

	public void encode (ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration (value);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception {
		value = dec.decodeEnumeration ();
	}

	public void print (java.io.PrintStream os, int indent) {
		// indent is ignored because a single number never spans lines.
		os.print (value);
	}

	public void print (java.io.PrintStream os) {
		print (os, 0);
	}

	public String toString () {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
		java.io.PrintStream ps = new java.io.PrintStream (baos);
		print (ps);
		ps.close ();
		return baos.toString ();
	}

}
