/*
 * Describes a filter for catalogue queries in which every component is optional and null means
 * absent. encode writes only the present components, each under its own implicit tag numbered 0 to
 * 7 in class 2. decode tests for those tags in the same fixed order to see which components
 * arrived. Encode and decode must keep identical tag numbers and order, because the decoder looks
 * for each tag only once, at its own position. The copy constructor builds new wrapper objects
 * through their copy constructors and shares the immutable BigIntegers.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

/**
 * Class ExpressAllCatalogueCondition translates ASN.1 structure AllCatalogueCondition.
 */

public class ExpressAllCatalogueCondition implements ASN1Type {
	/**
	 * bundle relation (see structure definition)
	 */
	public XInt64 piBundle;

	/**
	 * bundle type relation (see structure definition)
	 */
	public XInt32List plstType;

	/**
	 * merchandise relation (see structure definition)
	 */
	public java.math.BigInteger piMdse;

	/**
	 * marque relation (see structure definition)
	 */
	public java.math.BigInteger piMarque;

	/**
	 * merchandise status relation (see structure definition)
	 */
	public XInt32List plstStatus;

	/**
	 * quantity range (see structure definition)
	 */
	public XIntervalInt32 piQuantity;

	/**
	 * limit result on row interval (see structure definition)
	 */
	public XDBRowLimit pLimit;

	/**
	 * sort order specification (see structure definition)
	 */
	public XDBOrderList plstOrder;

	/**
	 * Allocate structure; all optional components stay null.
	 */
	public ExpressAllCatalogueCondition() {
	}

	/**
	 * Allocate and copy from original.
	 */
	public ExpressAllCatalogueCondition(ExpressAllCatalogueCondition arg) {
		// Each field is copied only when present, so null keeps meaning absent in the copy.
		if (arg.piBundle!=null) {
			piBundle = new XInt64 (arg.piBundle);
		}
		if (arg.plstType!=null) {
			plstType = new XInt32List (arg.plstType);
		}
		if (arg.piMdse!=null) {
			// BigInteger values are immutable, so the reference is shared rather than copied.
			piMdse = arg.piMdse;
		}
		if (arg.piMarque!=null) {
			piMarque = arg.piMarque;
		}
		if (arg.plstStatus!=null) {
			plstStatus = new XInt32List (arg.plstStatus);
		}
		if (arg.piQuantity!=null) {
			piQuantity = new XIntervalInt32 (arg.piQuantity);
		}
		if (arg.pLimit!=null) {
			pLimit = new XDBRowLimit (arg.pLimit);
		}
		if (arg.plstOrder!=null) {
			plstOrder = new XDBOrderList (arg.plstOrder);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence ();

		if (piBundle!=null) {
			// nextIsImplicit must come right before the component's own encode, so that tag [0]
			// replaces that component's natural tag; placed anywhere else it would apply to the
			// wrong element.
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 0));
			piBundle.encode (enc);
		}

		if (plstType!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 1));
			plstType.encode (enc);
		}

		// piMdse and piMarque have no wrapper class, so the integer is written directly under tags
		// [2] and [3].
		if (piMdse!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 2));
			enc.encodeInteger (piMdse);
		}

		if (piMarque!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 3));
			enc.encodeInteger (piMarque);
		}

		if (plstStatus!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 4));
			plstStatus.encode (enc);
		}

		if (piQuantity!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 5));
			piQuantity.encode (enc);
		}

		if (pLimit!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 6));
			pLimit.encode (enc);
		}

		if (plstOrder!=null) {
			enc.nextIsImplicit (ASN1Encoder.makeTag (2, 7));
			plstOrder.encode (enc);
		}

		enc.endOf (seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence ();

		// A false result from nextIsOptional means the element carrying tag [0] is next. The
		// component is then created and decoded with that tag declared implicit, mirroring encode.
		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 0))) {
			// The object is created only when the tag is present. decode never sets a field back
			// to null, so decoding into a reused instance keeps earlier values for components
			// missing from the input.
			piBundle = new XInt64 ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 0));
			piBundle.decode (dec);
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 1))) {
			plstType = new XInt32List ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 1));
			plstType.decode (dec);
		}

		// The integer components need no object beforehand, because decodeInteger returns a new
		// value.
		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 2))) {
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 2));
			piMdse = dec.decodeInteger ();
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 3))) {
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 3));
			piMarque = dec.decodeInteger ();
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 4))) {
			plstStatus = new XInt32List ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 4));
			plstStatus.decode (dec);
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 5))) {
			piQuantity = new XIntervalInt32 ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 5));
			piQuantity.decode (dec);
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 6))) {
			pLimit = new XDBRowLimit ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 6));
			pLimit.decode (dec);
		}

		if (!dec.nextIsOptional (ASN1Decoder.makeTag (2, 7))) {
			plstOrder = new XDBOrderList ();
			dec.nextIsImplicit (ASN1Decoder.makeTag (2, 7));
			plstOrder.decode (dec);
		}

		// Closes the sequence opened at the top, after all eight optional tags have been checked
		// in order.
		dec.endOf (seq_nr);
	}

	/**
	 * Only present components are printed, each on its own line at indent+2. When every field is
	 * null the output is just "{ -- SEQUENCE --" followed by a line holding "}" at indent.
	 */
	public void print (java.io.PrintStream os, int indent) {
		os.println ("{ -- SEQUENCE --");
		int ii;
		if (piBundle!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("piBundle = ");
			piBundle.print (os, indent+2);
			os.println (',');
		}
		if (plstType!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("plstType = ");
			plstType.print (os, indent+2);
			os.println (',');
		}
		if (piMdse!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("piMdse = ");
			os.print (piMdse.toString ());
			os.println (',');
		}
		if (piMarque!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("piMarque = ");
			os.print (piMarque.toString ());
			os.println (',');
		}
		if (plstStatus!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("plstStatus = ");
			plstStatus.print (os, indent+2);
			os.println (',');
		}
		if (piQuantity!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("piQuantity = ");
			piQuantity.print (os, indent+2);
			os.println (',');
		}
		if (pLimit!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("pLimit = ");
			pLimit.print (os, indent+2);
			os.println (',');
		}
		if (plstOrder!=null) {
			for (ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			os.print ("plstOrder = ");
			plstOrder.print (os, indent+2);
			// plstOrder is the last field, so its line ends without a comma.
			os.println ();
		}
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
