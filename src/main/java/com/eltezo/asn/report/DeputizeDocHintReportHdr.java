/*
 * Identifies a report row by two integer parties and a document type, encoded as an ASN.1 SEQUENCE
 * in the fixed order iVender, iVendee, iType with no tags. Used as the header nested inside
 * DeputizeDocHintReport. decode fills the existing iType object in place.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeDocHintReportHdr implements ASN1Type {
	/**
	 * Pre-allocated so decode can fill it without checking for null.
	 */
	public MdseDocumentType iType = new MdseDocumentType();
	public BigInteger iVender;
	public BigInteger iVendee;

	public DeputizeDocHintReportHdr() { }

	/**
	 * The integers are shared (immutable); iType is copied through its own copy constructor.
	 */
	public DeputizeDocHintReportHdr(DeputizeDocHintReportHdr source) {
		this.iVender = source.iVender;
		this.iVendee = source.iVendee;
		this.iType = new MdseDocumentType(source.iType);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_nr = encoder.encodeSequence();
		encoder.encodeInteger(iVender);
		encoder.encodeInteger(iVendee);
		iType.encode(encoder);
		encoder.endOf(seq_nr);
	}

	/**
	 * Positional decoding: swapping the two decodeInteger calls here or in encode would silently
	 * exchange vender and vendee.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_nr = decoder.decodeSequence();
		iVender = decoder.decodeInteger();
		iVendee = decoder.decodeInteger();
		iType.decode(decoder);
		decoder.endOf(seq_nr);
	}

	/**
	 * Requires iVender and iVendee to be non-null, since their toString is called.
	 */
	public void print(java.io.PrintStream printer, int indent) {
		printer.println("{ -- SEQUENCE --");
		for (int i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iVender = ");
		printer.print(iVender.toString());
		printer.println(',');
		for (int i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iVendee = ");
		printer.print(iVendee.toString());
		printer.println(',');
		for (int i = 0; i < indent + 2; i++) {
			printer.print(' ');
		}
		printer.print("iType = ");
		iType.print(printer, indent + 2);
		printer.println();
		for (int i = 0; i < indent; i++) {
			printer.print(' ');
		}
		printer.print('}');
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
