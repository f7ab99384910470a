/*
 * Carries an XInt64 iDoc and an optional XInt64 piCoupon, encoded as an ASN.1 SEQUENCE in which
 * piCoupon follows iDoc and appears only when non-null.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentPreparation implements ASN1Type {
	public MdseDocumentPreparation() {
		this.iDoc = new XInt64();
		this.piCoupon = null;
	}

	/**
	 * Both values are copied through the XInt64 copy constructor, so the copy shares neither with
	 * arg; a null piCoupon stays null.
	 */
	public MdseDocumentPreparation(MdseDocumentPreparation arg) {
		this.iDoc = new XInt64(arg.iDoc);
		if (arg.piCoupon != null) {
			this.piCoupon = new XInt64(arg.piCoupon);
		} else {
			this.piCoupon = null;
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.iDoc.encode(enc);
		if (this.piCoupon != null) {
			// The implicit tag built from (2, 0) marks piCoupon in the encoding; decode must test
			// for the same tag, since that is how it tells whether the field is present.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piCoupon.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.iDoc.decode(dec);
		// If the tag is not next, piCoupon is not reset, so it keeps any value it held before
		// decode was called.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			this.piCoupon = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piCoupon.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * iDoc is followed by a comma, and piCoupon, when present, by a bare newline; the brace closes
	 * at indent with no newline.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDoc = ");
		this.iDoc.print(os, indent + 2);
		os.println(',');
		if (this.piCoupon != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piCoupon = ");
			this.piCoupon.print(os, indent + 2);
			os.println();
		}
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public XInt64 iDoc;
	public XInt64 piCoupon;
}
