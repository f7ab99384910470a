/*
 * Holds an optional filter on month-retail records: a user, a month interval, a merchandise id,
 * quantity and rank intervals, a row limit and an ordering. The filter is an ASN.1 SEQUENCE in
 * which every component is optional. Each field maps to a fixed implicit tag of class 2, numbered
 * 0 to 6 in declaration order. encode writes only the non-null fields, and decode uses those tags
 * to tell which components are present. print shows only what is set.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class MonthRetailMdseCondition
	implements ASN1Type
{
	/**
	 * null means absent for every field: encode skips it, print omits it, and a fresh instance has
	 * no filter at all.
	 */
	public java.math.BigInteger piUser = null;
	public com.eltezo.asn.common.XIntervalDate piMonth = null;
	public java.math.BigInteger piMdse = null;
	public com.eltezo.asn.common.XIntervalInt32 piQuantity = null;
	public com.eltezo.asn.common.XIntervalInt32 piRankQuantity = null;
	public com.eltezo.asn.common.XDBRowLimit pLimit = null;
	public com.eltezo.asn.common.XDBOrderList plstOrder = null;

	public MonthRetailMdseCondition() {
		super();
	}

	public MonthRetailMdseCondition(MonthRetailMdseCondition arg) {
		super();
		// BigInteger fields are shared, since they are immutable, while the structured fields are
		// copied through their own copy constructors, so the copy can be changed without touching
		// arg.
		if (!(arg.piUser == null)) { piUser = arg.piUser; } else { piUser = null; }
		if (!(arg.piMonth == null)) { piMonth = new com.eltezo.asn.common.XIntervalDate(arg.piMonth); } else { piMonth = null; }
		if (!(arg.piMdse == null)) { piMdse = arg.piMdse; } else { piMdse = null; }
		if (!(arg.piQuantity == null)) { piQuantity = new com.eltezo.asn.common.XIntervalInt32(arg.piQuantity); } else { piQuantity = null; }
		if (!(arg.piRankQuantity == null)) { piRankQuantity = new com.eltezo.asn.common.XIntervalInt32(arg.piRankQuantity); } else { piRankQuantity = null; }
		if (!(arg.pLimit == null)) { pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit); } else { pLimit = null; }
		if (!(arg.plstOrder == null)) { plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder); } else { plstOrder = null; }
	}

	public void encode(ASN1Encoder enc)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = enc.encodeSequence();
		// The implicit tag replaces the component's own tag, which lets a reader tell adjacent
		// optional components apart; the tag numbers must match decode exactly.
		if (piUser != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0)); enc.encodeInteger(piUser);
		}
		if (piMonth != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1)); piMonth.encode(enc);
		}
		if (piMdse != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2)); enc.encodeInteger(piMdse);
		}
		if (piQuantity != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3)); piQuantity.encode(enc);
		}
		if (piRankQuantity != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4)); piRankQuantity.encode(enc);
		}
		if (pLimit != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5)); pLimit.encode(enc);
		}
		if (plstOrder != null) {
				enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6)); plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws com.ibm.asn1.ASN1Exception
	{int seq_nr = dec.decodeSequence();
		// A false result from nextIsOptional is what marks the tagged component as present, so
		// only then is the tag consumed and the value read; an absent field keeps its current
		// value, which is null on a new instance.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0)); piUser = dec.decodeInteger();
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)) == false) {
			// Fresh instances are created only for present components because these fields start
			// as null and decode needs an object to fill.
			piMonth = new com.eltezo.asn.common.XIntervalDate();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1)); piMonth.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)) == false) {
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2)); piMdse = dec.decodeInteger();
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)) == false) {
			piQuantity = new com.eltezo.asn.common.XIntervalInt32();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3)); piQuantity.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)) == false) {
			piRankQuantity = new com.eltezo.asn.common.XIntervalInt32();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4)); piRankQuantity.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)) == false) {
			pLimit = new com.eltezo.asn.common.XDBRowLimit();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5)); pLimit.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)) == false) {
			plstOrder = new com.eltezo.asn.common.XDBOrderList();
				dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6)); plstOrder.decode(dec);
		}
		// Components must be checked in ascending tag order, matching encode; testing them out of
		// order would misread a stream that skips some of them.
		dec.endOf(seq_nr);
	}

	/**
	 * Lines end with "," except after plstOrder. With only piUser set to 5 at indent 0, the output
	 * is "{ -- SEQUENCE --", then "  piUser = 5,", then "}".
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		if (piUser != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("piUser = ");
				os.print(piUser.toString()); os.println(',');
		}
		if (piMonth != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("piMonth = ");
				piMonth.print(os, indent + 2); os.println(',');
		}
		if (piMdse != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("piMdse = ");
				os.print(piMdse.toString()); os.println(',');
		}
		if (piQuantity != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("piQuantity = ");
				piQuantity.print(os, indent + 2); os.println(',');
		}
		if (piRankQuantity != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("piRankQuantity = ");
				piRankQuantity.print(os, indent + 2); os.println(',');
		}
		if (pLimit != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("pLimit = ");
				pLimit.print(os, indent + 2); os.println(',');
		}
		if (plstOrder != null){for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
				os.print("plstOrder = ");
				plstOrder.print(os, indent + 2); os.println();
		}for (int ii = 0; ii < indent; ii++) os.print(' ');
	os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
