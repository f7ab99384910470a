/*
 * Holds a catalogue header and an integer quantity, and converts them to and from an ASN.1
 * SEQUENCE through the ASN1Encoder and ASN1Decoder calls. print and toString render the same
 * fields as indented text. encode and decode both take the header first and the quantity second,
 * so the two methods must change together. The default constructor leaves iQuantity null, so it
 * must be assigned or decoded before print, which calls toString on it.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/**
 * Class ExpressAllCatalogue translates ASN.1 structure AllCatalogue.
 */

public class ExpressAllCatalogue implements ASN1Type {
	/**
	 * header (see structure definition)
	 */
	public ExpressAllCatalogueHdr header;

	/**
	 * quantity (see structure definition)
	 */
	public java.math.BigInteger iQuantity;

	/**
	 * Allocate structure and initialize all components.
	 */
	public ExpressAllCatalogue() {
		// The header is created up front because decode fills it in place through header.decode
		// rather than replacing it.
		header = new ExpressAllCatalogueHdr ();
	}

	/**
	 * Allocate and copy from original.
	 */
	public ExpressAllCatalogue (ExpressAllCatalogue arg) {
		header = new ExpressAllCatalogueHdr (arg.header);
		// BigInteger is immutable, so sharing the reference cannot let the copy and the original
		// change each other's quantity.
		iQuantity = arg.iQuantity;
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception {
		// The number returned here is handed to endOf to close this same sequence; header.encode
		// opens and closes its own nested sequence in between.
		int seq_nr = enc.encodeSequence ();

		header.encode (enc);

		enc.encodeInteger (iQuantity);

		enc.endOf (seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence ();

		header.decode (dec);

		iQuantity = dec.decodeInteger ();

		dec.endOf (seq_nr);
	}

	/**
	 * The opening line is printed at the caller's position, each field at indent+2, and the
	 * closing brace at indent with no newline, so a containing print can append a comma. With
	 * indent 0 and quantity 5 it prints "{ -- SEQUENCE --", "  header = {...},", "  iQuantity =
	 * 5", "}".
	 */
	public void print (java.io.PrintStream os, int indent) {
		os.println ("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("header = ");
		header.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iQuantity = ");
		os.print (iQuantity.toString ());
		os.println ();
		for (ii=0; ii<indent; ii++) {
			os.print (' ');
		}
		os.print ('}');
	}

	public void print (java.io.PrintStream os) {
		print (os, 0);
	}

	/**
	 * Captures print's output in memory and decodes it with the platform default charset.
	 */
	public String toString () {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
		java.io.PrintStream ps = new java.io.PrintStream (baos);
		print (ps);
		ps.close ();
		return baos.toString ();
	}

}
