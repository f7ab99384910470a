/*
 * Holds filter and paging options for catalogue queries, and every field is optional, with null
 * meaning "not set". encode writes only the non-null fields, each under an implicit tag built by
 * makeTag(2, n), where n runs from 0 to 5 in field order. decode peeks for those same tags in that
 * same order. print lists only the set fields.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositLogCatalogueCondition implements ASN1Type {
 	public XInt64 piLog = null;
 	public BigInteger	piMdse = null;
 	public XIntervalInt32	piQuantity = null;
 	public XIntervalInt32	piDeposit = null;
 	public XDBRowLimit pLimit = null;
 	public XDBOrderList plstOrder = null;

	public MdseDepositLogCatalogueCondition() {
	}

	/**
	 * Fields that are null in arg stay null in the copy. Nested objects are rebuilt through their
	 * copy constructors, while the immutable piMdse is shared.
	 */
	public MdseDepositLogCatalogueCondition(MdseDepositLogCatalogueCondition arg) {
		if (arg.piLog != null)
			this.piLog = new XInt64(arg.piLog);
		if (arg.piMdse != null)
			this.piMdse = arg.piMdse;
		if (arg.piQuantity != null)
			this.piQuantity = new XIntervalInt32(arg.piQuantity);
		if (arg.piDeposit != null)
			this.piDeposit = new XIntervalInt32(arg.piDeposit);
		if (arg.pLimit != null)
			this.pLimit = new XDBRowLimit(arg.pLimit);
		if (arg.plstOrder != null)
			this.plstOrder = new XDBOrderList(arg.plstOrder);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;

		seq_nr = enc.encodeSequence();

		// nextIsImplicit must come right before the field's own encode, so that this tag replaces
		// the field's usual tag. Distinct numbers let decode tell which optional fields are
		// present; if only pLimit is set, the SEQUENCE holds a single element under tag 4.
		if (this.piLog != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piLog.encode(enc);
		}

		if (this.piMdse != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(this.piMdse);
		}

		if (this.piQuantity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			this.piQuantity.encode(enc);
		}

		if (this.piDeposit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			this.piDeposit.encode(enc);
		}

		if (this.pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			this.pLimit.encode(enc);
		}

		if (this.plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			this.plstOrder.encode(enc);
		}

		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();

		// A field is decoded only when nextIsOptional returns false for its tag. Absent fields are
		// not reset to null, so decoding into a reused object keeps their earlier values.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			// The field starts out null, so it needs a fresh object before decode can fill it.
			this.piLog = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piLog.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			// The implicit tag has to be announced again before reading, so that the decoder
			// accepts it in place of the usual INTEGER tag.
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.piMdse = dec.decodeInteger();
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			this.piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.piQuantity.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			this.piDeposit = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			this.piDeposit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			this.pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			this.pLimit.decode(dec);
		}

		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			this.plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			this.plstOrder.decode(dec);
		}

		// The tag checks must run in the same order as encode, 0 to 5. A reordered field would be
		// taken for absent and left unread before endOf.
		dec.endOf(seq_nr);
	}

	/**
	 * Only non-null fields are printed, in encode order. Each printed field ends with a comma
	 * except plstOrder, which ends with a newline. With no fields set, the output is just the
	 * header line and a closing brace at indent.
	 */
	public void print(PrintStream os, int indent) {
int ii;
os.println("{ -- SEQUENCE --");


if (this.piLog != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("piLog = ");
	this.piLog.print(os, indent + 2);
	os.println(',');
}
if (this.piMdse != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("piMdse = ");
	os.print(this.piMdse.toString());
	os.println(',');
}
if (this.piQuantity != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("piQuantity = ");
	this.piQuantity.print(os, indent + 2);
	os.println(',');
}
if (this.piDeposit != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("piDeposit = ");
	this.piDeposit.print(os, indent + 2);
	os.println(',');
}
if (this.pLimit != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("pLimit = ");
	this.pLimit.print(os, indent + 2);
	os.println(',');
}
if (this.plstOrder != null) {
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	os.print("plstOrder = ");
	this.plstOrder.print(os, indent + 2);
	os.println();
}
for (ii = 0; ii < indent; ii++)
	os.print(' ');
os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return(baos.toString());
	}
}
