/*
 * Holds the data for creating a document as one fixed ASN.1 SEQUENCE and converts it to and from
 * the wire form through the encoder and decoder. encode and decode visit the five fields in the
 * order of the definition, with the trolley flag last and written only when non-null. print walks
 * the same order to produce an indented text dump, and toString captures that dump in memory.
 * Nested values use their own encode, decode and print methods.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Additional information for creation of document.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * FshnDocumentCreation ::= SEQUENCE
 * {
 *   iActivity                        XInt64,
 *   iVendee                          INTEGER,
 *   lstMerchandise                   MdseQuantityList,
 *   strRemark                        OCTET STRING,
 *   piTrolleyClean                   [0] IMPLICIT XBooleanValue OPTIONAL
 * }
 * </pre>
 */
public class FshnDocumentCreation implements ASN1Type {
	/** Activity id. */
	public XInt64 iActivity;
	/** Vendee nr. */
	public BigInteger iVendee;
	/** Requested merchandise list. */
	public MdseQuantityList lstMerchandise;
	/** Remark. */
	public byte strRemark[];
	/** Trolley must be cleaned. Not present if not needed. */
	public XBooleanValue piTrolleyClean;

	/** Default constructor. */
	public FshnDocumentCreation() {
		// iVendee and strRemark stay null here, so they must be set or decoded before print or the
		// copy constructor is used: print calls iVendee.toString(), and the copy constructor reads
		// strRemark.length.
		iActivity = new XInt64();
		lstMerchandise = new MdseQuantityList();
		piTrolleyClean = null;
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other FshnDocumentCreation instance used to construct new
	 * 		FshnDocumentCreation instance.
	 */
	public FshnDocumentCreation(FshnDocumentCreation src) {
		iActivity = new XInt64(src.iActivity);
		iVendee = src.iVendee;
		lstMerchandise = new MdseQuantityList(src.lstMerchandise);
		// The remark bytes go into a new array, so later changes to the copy's array do not reach
		// src.
		strRemark = new byte[src.strRemark.length];
		System.arraycopy(src.strRemark, 0, strRemark, 0, src.strRemark.length);
		if (src.piTrolleyClean != null) {
			piTrolleyClean = new XBooleanValue(src.piTrolleyClean);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();

		iActivity.encode(enc);

		enc.encodeInteger(iVendee);

		lstMerchandise.encode(enc);

		enc.encodeOctetString(strRemark);

		if (piTrolleyClean != null) {
			// Tag class 2 with number 0 is the context-specific [0] of the definition. IMPLICIT
			// replaces the boolean's own tag with it, so decode must expect the same tag.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));

			piTrolleyClean.encode(enc);
		}

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();

		iActivity.decode(dec);

		iVendee = dec.decodeInteger();

		lstMerchandise.decode(dec);

		strRemark = dec.decodeOctetString();

		// A false result means a [0] element comes next, so the field is built and decoded.
		// Otherwise piTrolleyClean keeps its previous value, which is null only on a fresh
		// instance.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piTrolleyClean = new XBooleanValue();

			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

			piTrolleyClean.decode(dec);
		}

		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int i;

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iActivity = ");

		iActivity.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iVendee = ");

		os.print(iVendee.toString());

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("lstMerchandise = ");

		lstMerchandise.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("strRemark = ");

		os.print(Hex.toString(strRemark));

		os.println(',');

		if (piTrolleyClean != null) {
			for (i = 0; i < indent + 2; ++i)
				os.print(' ');

			os.print("piTrolleyClean = ");

			piTrolleyClean.print(os, indent + 2);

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
