/*
 * Holds up to four optional query parts (a MonthRetailCondition, a UserCondition, a row limit and
 * an order list) and converts them to and from an ASN.1 SEQUENCE. encode writes only the non-null
 * fields, each under its own implicit tag (2, 0) to (2, 3). decode reads them back in that same
 * order and creates a field only when its tagged element is present. print and toString render the
 * present fields as indented text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.user.UserCondition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MonthRetailMixCondition implements ASN1Type {
	/**
	 * A null field means the part is absent: encode and print skip it, and decode assigns it only
	 * when the matching tagged element appears.
	 */
	public MonthRetailCondition pRetail = null;

	public UserCondition pVendee = null;

	public XDBRowLimit pLimit = null;

	public XDBOrderList plstOrder = null;

	/**
	 * Empty constructor
	 */
	public MonthRetailMixCondition() {
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MonthRetailMixCondition(MonthRetailMixCondition arg) {
		// Each present part goes through its own copy constructor, so the copy shares none of
		// these objects with arg; absent parts stay null.
		if (arg.pRetail != null) {
			pRetail = new MonthRetailCondition(arg.pRetail);
		}

		if (arg.pVendee != null) {
			pVendee = new UserCondition(arg.pVendee);
		}

		if (arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		}

		if (arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		if (pRetail != null) {
			// nextIsImplicit makes the next element carry tag (2, 0) in place of its type's own
			// tag. decode looks for the same tags in the same ascending order, so both methods
			// must change together.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pRetail.encode(enc);
		}

		if (pVendee != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pVendee.encode(enc);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstOrder.encode(enc);
		}

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		// When nextIsOptional returns true, the element is absent and pRetail keeps whatever value
		// it had. Otherwise a fresh object is created and then decoded under the same implicit
		// tag.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			pRetail = new MonthRetailCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pRetail.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			pVendee = new UserCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pVendee.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			plstOrder.decode(dec);
		}

		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		// Every printed field except plstOrder ends with a comma. The closing brace is indented by
		// indent spaces.
		os.println("{ -- SEQUENCE --");
		if (pRetail != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("pRetail = ");
			pRetail.print(os, indent + 2);
			os.println(',');
		}
		if (pVendee != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("pVendee = ");
			pVendee.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for (int ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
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
