/*
 * Identifies one catalogue row by bundle number, bundle type, merchandise number, marque reference
 * and status, encoded as an untagged SEQUENCE in exactly that order. decode relies on position, so
 * encode and decode must list the fields identically. The constructor creates the three nested
 * objects so decode can fill them in place. iMdse and iMarque stay null until assigned or decoded,
 * and print calls toString on both.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

/**
 * Class ExpressAllCatalogueHdr translates ASN.1 structure AllCatalogueHdr.
 */

public class ExpressAllCatalogueHdr implements ASN1Type {
	/**
	 * Bundle number (see structure definition)
	 */
	public XInt64 iBundle;

	/**
	 * Bundle type designator (see structure definition)
	 */
	public ExpressBundleType iType;

	/**
	 * merchandise number (see structure definition)
	 */
	public java.math.BigInteger iMdse;

	/**
	 * Marque reference (see structure definition)
	 */
	public java.math.BigInteger iMarque;

	/**
	 * Merchandise status (see structure definition)
	 */
	public ExpressAllStatus iStatus;

	/**
	 * Allocate structure and initialize all components.
	 */
	public ExpressAllCatalogueHdr() {
		// iMdse and iMarque are not created here, because decodeInteger returns new BigInteger
		// values for them.
		iBundle = new XInt64 ();
		iType = new ExpressBundleType ();
		iStatus = new ExpressAllStatus ();
	}

	/**
	 * Allocate and copy from original.
	 */
	public ExpressAllCatalogueHdr (ExpressAllCatalogueHdr arg) {
		// The nested objects are copied through their own copy constructors. The two BigIntegers
		// are immutable and are shared.
		iBundle = new XInt64 (arg.iBundle);
		iType = new ExpressBundleType (arg.iType);
		iMdse = arg.iMdse;
		iMarque = arg.iMarque;
		iStatus = new ExpressAllStatus (arg.iStatus);
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception {
		// The returned number pairs this sequence with the endOf call below, around the nested
		// encodings of iBundle, iType and iStatus.
		int seq_nr = enc.encodeSequence ();

		iBundle.encode (enc);

		iType.encode (enc);

		enc.encodeInteger (iMdse);

		enc.encodeInteger (iMarque);

		iStatus.encode (enc);

		enc.endOf (seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence ();

		iBundle.decode (dec);

		iType.decode (dec);

		// decodeInteger returns a new BigInteger that replaces whatever value the field held
		// before.
		iMdse = dec.decodeInteger ();

		iMarque = dec.decodeInteger ();

		iStatus.decode (dec);

		dec.endOf (seq_nr);
	}

	/**
	 * Prints the five fields in encode order, one per line at indent+2 and separated by commas,
	 * with iStatus last and no comma after it. The closing brace is left at indent without a
	 * newline for the caller.
	 */
	public void print (java.io.PrintStream os, int indent) {
		os.println ("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iBundle = ");
		iBundle.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iType = ");
		iType.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iMdse = ");
		os.print (iMdse.toString ());
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iMarque = ");
		os.print (iMarque.toString ());
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iStatus = ");
		iStatus.print (os, indent+2);
		os.println ();
		for (ii=0; ii<indent; ii++) {
			os.print (' ');
		}
		os.print ('}');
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
