/*
 * Holds an MdseDocument together with an MdseBrand, two User records, payment and express bundle
 * lists, three optional records and a BigInteger, and converts them to and from an ASN.1 SEQUENCE.
 * encode and decode walk the fields in one fixed order, so the two methods must change together.
 * The three optional fields are written under implicit tags and recognised on input by those same
 * tags. print renders the fields in that order as indented text, and toString captures print
 * output as a String.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.express.ExpressBundleList;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionDocument;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentExt implements ASN1Type {
	public MdseDocumentExt() {
		this.document = new MdseDocument();
		this.brand = new MdseBrand();
		this.vender = new User();
		this.vendee = new User();
		this.pRefDoc = null;
		this.lstPayment = new TradePaymentList();
		this.lstExprBundle = new ExpressBundleList();
		this.pFshnDoc = null;
		this.pFshnActivity = null;
	}

	/**
	 * Deep-copies each nested record through its own copy constructor, and a null optional field
	 * stays null. iRefDocHint is shared with arg, which is harmless because BigInteger is
	 * immutable.
	 */
	public MdseDocumentExt(MdseDocumentExt arg) {
		this.document = new MdseDocument(arg.document);
		this.brand = new MdseBrand(arg.brand);
		this.vender = new User(arg.vender);
		this.vendee = new User(arg.vendee);
		if (arg.pRefDoc != null) {
			this.pRefDoc = new MdseDocument(arg.pRefDoc);
		} else {
			this.pRefDoc = null;
		}
		this.lstPayment = new TradePaymentList(arg.lstPayment);
		this.lstExprBundle = new ExpressBundleList(arg.lstExprBundle);
		if (arg.pFshnDoc != null) {
			this.pFshnDoc = new FashionDocument(arg.pFshnDoc);
		} else {
			this.pFshnDoc = null;
		}
		if (arg.pFshnActivity != null) {
			this.pFshnActivity = new FashionActivity(arg.pFshnActivity);
		} else {
			this.pFshnActivity = null;
		}
		this.iRefDocHint = arg.iRefDocHint;
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// The number returned here must be handed back to endOf so the encoder closes the SEQUENCE
		// it opened.
		int seq_nr = enc.encodeSequence();
		this.document.encode(enc);
		this.brand.encode(enc);
		this.vender.encode(enc);
		this.vendee.encode(enc);
		if (this.pRefDoc != null) {
			// pRefDoc is written under the implicit tag built from (2, 0); decode tests for that
			// same tag, so the numbers must match on both sides.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.pRefDoc.encode(enc);
		}
		this.lstPayment.encode(enc);
		this.lstExprBundle.encode(enc);
		if (this.pFshnDoc != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			this.pFshnDoc.encode(enc);
		}
		if (this.pFshnActivity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			this.pFshnActivity.encode(enc);
		}
		// The integer comes after all optional fields, matching the read order in decode.
		enc.encodeInteger(this.iRefDocHint);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.document.decode(dec);
		this.brand.decode(dec);
		this.vender.decode(dec);
		this.vendee.decode(dec);
		// A false result from nextIsOptional leads into decoding pRefDoc. Otherwise the field
		// keeps whatever it held before, which after the default constructor is null; the same
		// holds for pFshnDoc and pFshnActivity below.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			this.pRefDoc = new MdseDocument();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.pRefDoc.decode(dec);
		}
		this.lstPayment.decode(dec);
		this.lstExprBundle.decode(dec);
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)) == false) {
			this.pFshnDoc = new FashionDocument();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.pFshnDoc.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)) == false) {
			this.pFshnActivity = new FashionActivity();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.pFshnActivity.decode(dec);
		}
		this.iRefDocHint = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * Prints each field on its own line indented by indent + 2, with a comma after every field but
	 * iRefDocHint, and skips absent optional fields. The closing brace gets no newline so an
	 * enclosing print can append a comma.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("document = ");
		this.document.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("brand = ");
		this.brand.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("vender = ");
		this.vender.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("vendee = ");
		this.vendee.print(os, indent + 2);
		os.println(',');
		if (this.pRefDoc != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("pRefDoc = ");
			this.pRefDoc.print(os, indent + 2);
			os.println(',');
		}
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("lstPayment = ");
		this.lstPayment.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("lstExprBundle = ");
		this.lstExprBundle.print(os, indent + 2);
		os.println(',');
		if (this.pFshnDoc != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("pFshnDoc = ");
			this.pFshnDoc.print(os, indent + 2);
			os.println(',');
		}
		if (this.pFshnActivity != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("pFshnActivity = ");
			this.pFshnActivity.print(os, indent + 2);
			os.println(',');
		}
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iRefDocHint = ");
		os.print(this.iRefDocHint.toString());
		os.println();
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
		// Closing the PrintStream flushes print output into the buffer before it is read back as a
		// String in the platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public MdseDocument document;
	public MdseBrand brand;
	public User vender;
	public User vendee;
	public MdseDocument pRefDoc;
	public TradePaymentList lstPayment;
	public ExpressBundleList lstExprBundle;
	public FashionDocument pFshnDoc;
	public FashionActivity pFshnActivity;
	/**
	 * The default constructor leaves this null until it is assigned or decoded; print calls
	 * toString on it and throws NullPointerException while it is null.
	 */
	public BigInteger iRefDocHint;
}
