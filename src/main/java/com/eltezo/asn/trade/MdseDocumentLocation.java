/*
 * Pairs an XInt64 iDoc with an ExpressLocation and an optional XBooleanValue, converting the three
 * to and from an ASN.1 SEQUENCE. encode and decode handle the fields in the same order, with
 * piForcely last and written only when non-null. print renders them as indented text, and toString
 * returns that text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressLocation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentLocation implements ASN1Type {
	public MdseDocumentLocation() {
		this.iDoc = new XInt64();
		this.location = new ExpressLocation();
		this.piForcely = null;
	}

	/**
	 * Copies each field through its own copy constructor, so nothing is shared with arg; a null
	 * piForcely stays null.
	 */
	public MdseDocumentLocation(MdseDocumentLocation arg) {
		this.iDoc = new XInt64(arg.iDoc);
		this.location = new ExpressLocation(arg.location);
		if (arg.piForcely != null) {
			this.piForcely = new XBooleanValue(arg.piForcely);
		} else {
			this.piForcely = null;
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.iDoc.encode(enc);
		this.location.encode(enc);
		if (this.piForcely != null) {
			// piForcely goes under the implicit tag built from (2, 0), the tag decode checks for
			// to see whether the field is present.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piForcely.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.iDoc.decode(dec);
		this.location.decode(dec);
		// When nextIsOptional returns true, piForcely is left untouched, so decoding into a reused
		// object keeps an earlier value.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			this.piForcely = new XBooleanValue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piForcely.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Fields are printed in encode order at indent + 2. Only the piForcely line ends without a
	 * comma, and the closing brace at indent gets no newline.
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
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("location = ");
		this.location.print(os, indent + 2);
		os.println(',');
		if (this.piForcely != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piForcely = ");
			this.piForcely.print(os, indent + 2);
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
	public ExpressLocation location;
	public XBooleanValue piForcely;
}
