package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Condition for reading part of merchandise of catalogue.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogueCondition ::= SEQUENCE
 * {
 *   piDoc                            [0] IMPLICIT XInt64 OPTIONAL,
 *   piMdse                           [1] IMPLICIT INTEGER OPTIONAL,
 *   piMarque                         [2] IMPLICIT INTEGER OPTIONAL,
 *   piMoney                          [3] IMPLICIT XIntervalInt64 OPTIONAL,
 *   piQuantity                       [4] IMPLICIT XIntervalInt32 OPTIONAL,
 *   pLimit                           [5] IMPLICIT XDBRowLimit OPTIONAL,
 *   plstOrder                        [6] IMPLICIT XDBOrderList OPTIONAL
 * }
 * </pre>
 */
public class MdseCatalogueCondition implements ASN1Type {
	/** Specification is only for certain document. Not present if not needed. */
	public XInt64 piDoc;
	/** Specification is only for certain merchandise. Not present if not needed.
	 */
	public BigInteger piMdse;
	/** Specification is only for certain merchandise marque. Not present if not
	 * needed. */
	public BigInteger piMarque;
	/** Specify interval for money. Not present if not needed. */
	public XIntervalInt64 piMoney;
	/** Specify interval for quantity. Not present if not needed. */
	public XIntervalInt32 piQuantity;
	/** Specify data limitation. Not present if not needed. */
	public XDBRowLimit pLimit;
	/** Specify order of the result. Not present if not needed. */
	public XDBOrderList plstOrder;

	/** Default constructor. */
	public MdseCatalogueCondition() {
		// Every field is optional and null means absent. An all-null condition encodes as an empty
		// SEQUENCE.
		piDoc = null;
		piMdse = null;
		piMarque = null;
		piMoney = null;
		piQuantity = null;
		pLimit = null;
		plstOrder = null;
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other MdseCatalogueCondition instance used to construct new
	 * 		MdseCatalogueCondition instance.
	 */
	public MdseCatalogueCondition(MdseCatalogueCondition src) {
		// Structured fields are deep-copied and BigInteger fields are shared, since they are
		// immutable. Absent fields stay null because that is the field default.
		if (src.piDoc != null) {
			piDoc = new XInt64(src.piDoc);
		}
		if (src.piMdse != null) {
			piMdse = src.piMdse;
		}
		if (src.piMarque != null) {
			piMarque = src.piMarque;
		}
		if (src.piMoney != null) {
			piMoney = new XIntervalInt64(src.piMoney);
		}
		if (src.piQuantity != null) {
			piQuantity = new XIntervalInt32(src.piQuantity);
		}
		if (src.pLimit != null) {
			pLimit = new XDBRowLimit(src.pLimit);
		}
		if (src.plstOrder != null) {
			plstOrder = new XDBOrderList(src.plstOrder);
		}
	}

	/**
	 * Present fields are written in ascending tag order [0] to [6], as in the definition. decode
	 * tests the tags in the same order, so moving a block on either side breaks the round trip.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();

		if (piDoc != null) {
			// Tags the next element with [0] in place of its own tag. This must directly precede
			// that element's encode.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));

			piDoc.encode(enc);
		}

		if (piMdse != null) {
			// INTEGER fields go straight through the encoder, with only the tag set beforehand.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));

			enc.encodeInteger(piMdse);
		}

		if (piMarque != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));

			enc.encodeInteger(piMarque);
		}

		if (piMoney != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));

			piMoney.encode(enc);
		}

		if (piQuantity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));

			piQuantity.encode(enc);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));

			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));

			plstOrder.encode(enc);
		}

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();

		// Each block reads its field only when the next tag matches. Absent fields are not reset
		// to null, so decode into a fresh instance if null must mean absent.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piDoc = new XInt64();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

			piDoc.decode(dec);
		}

		// No instance is created beforehand for BigInteger fields because decodeInteger supplies
		// the value.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));

			piMdse = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));

			piMarque = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			piMoney = new XIntervalInt64();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));

			piMoney.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			piQuantity = new XIntervalInt32();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));

			piQuantity.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			pLimit = new XDBRowLimit();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));

			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			plstOrder = new XDBOrderList();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));

			plstOrder.decode(dec);
		}

		dec.endOf(seqNr);
	}

	/**
	 * Only present fields are printed, and each ends with a comma except plstOrder.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int i;

		if (piDoc != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piDoc = ");

			piDoc.print(os, indent + 2);

			os.println(',');
		}

		if (piMdse != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piMdse = ");

			os.print(piMdse.toString());

			os.println(',');
		}

		if (piMarque != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piMarque = ");

			os.print(piMarque.toString());

			os.println(',');
		}

		if (piMoney != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piMoney = ");

			piMoney.print(os, indent + 2);

			os.println(',');
		}

		if (piQuantity != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piQuantity = ");

			piQuantity.print(os, indent + 2);

			os.println(',');
		}

		if (pLimit != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("pLimit = ");

			pLimit.print(os, indent + 2);

			os.println(',');
		}

		if (plstOrder != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("plstOrder = ");

			plstOrder.print(os, indent + 2);

			os.println();
		}

		for (i = 0; i < indent; ++i)
			os.print(' ');

		os.print('}');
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
