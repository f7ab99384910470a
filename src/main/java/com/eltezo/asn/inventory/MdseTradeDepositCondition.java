/*
 * Holds a set of optional criteria: two integer ids, two XIntervalInt32 ranges, an XDBRowLimit and
 * an XDBOrderList. It converts them to and from an ASN.1 SEQUENCE through the IBM ASN.1 encoder
 * and decoder. Every field may be null: encode writes only the non-null fields, each under its own
 * implicit tag numbered 0 to 5, and decode reads them back in that same order. The two methods
 * must therefore keep matching tags and order. print renders the set fields as indented text, and
 * toString captures that text.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 虚拟货品库存表对象SQL访问条件类
 */
public class MdseTradeDepositCondition implements ASN1Type {
	public BigInteger piUser = null;

	public BigInteger piMdse = null;

	public XIntervalInt32 piDQuantity = null;

	public XIntervalInt32 piRQuantity = null;

	public XDBRowLimit pLimit = null;

	public XDBOrderList plstOrder = null;

	public MdseTradeDepositCondition() {
	}

	/**
	 * Copies arg field by field. The BigInteger ids are shared, which is enough because BigInteger
	 * is immutable, while the range, limit and order objects are rebuilt through their own copy
	 * constructors. Null fields stay null, and a null arg throws NullPointerException.
	 */
	public MdseTradeDepositCondition(MdseTradeDepositCondition arg) {
		if (arg.piUser != null)
			piUser = arg.piUser;
		if (arg.piMdse != null)
			piMdse = arg.piMdse;
		if (arg.piDQuantity != null)
			piDQuantity = new XIntervalInt32(arg.piDQuantity);
		if (arg.piRQuantity != null)
			piRQuantity = new XIntervalInt32(arg.piRQuantity);
		if (arg.pLimit != null)
			pLimit = new XDBRowLimit(arg.pLimit);
		if (arg.plstOrder != null)
			plstOrder = new XDBOrderList(arg.plstOrder);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// seq_nr marks the open SEQUENCE and must be handed back to endOf once every present field
		// is written.
		int seq_nr = enc.encodeSequence();

		// An absent field is skipped entirely, so no element with tag 0 appears. The tag numbers,
		// not positions, tell the decoder which fields are present.
		if (piUser != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					0));
			enc.encodeInteger(piUser);
		}

		if (piMdse != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					1));
			enc.encodeInteger(piMdse);
		}

		if (piDQuantity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					2));
			piDQuantity.encode(enc);
		}

		if (piRQuantity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					3));
			piRQuantity.encode(enc);
		}

		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					4));
			pLimit.encode(enc);
		}

		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					5));
			plstOrder.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();

		// nextIsOptional returns true when the next element does not carry this tag, and piUser is
		// then left untouched. Only when the tag is there does the code declare it implicit and
		// read the integer. A field absent from the input keeps whatever value this object held
		// before decode.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					0));
			piUser = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					1));
			piMdse = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				2))) {
			// The range object is created only when tag 2 is present, so an absent range is not
			// replaced.
			piDQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					2));
			piDQuantity.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				3))) {
			piRQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					3));
			piRQuantity.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				4))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					4));
			pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,
				5))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2,
					5));
			plstOrder.decode(dec);
		}

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		// The opening line gets no indent because the caller has already printed the field name on
		// the current line. Each set field goes on its own line at indent + 2, followed by a
		// comma.
		os.println("{ -- SEQUENCE --");

		if (piUser != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}

		if (piMdse != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piMdse = ");
			os.print(piMdse.toString());
			os.println(',');
		}

		if (piDQuantity != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piDQuantity = ");
			piDQuantity.print(os, indent + 2);
			os.println(',');
		}

		if (piRQuantity != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piRQuantity = ");
			piRQuantity.print(os, indent + 2);
			os.println(',');
		}

		if (pLimit != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}

		// plstOrder, as the last field, ends with a bare newline. When it is null, the line before
		// keeps its trailing comma. With every field null, indent 0 prints "{ -- SEQUENCE --" and
		// then "}".
		if (plstOrder != null) {
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}

		for (int ii = 0; ii < indent; ii++)
			os.print(' ');
		// The closing brace has no newline, so an enclosing printer can put a comma or line break
		// after it.
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		// Captures print output in memory. ps.close() flushes it first, and the bytes become a
		// String using the platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
