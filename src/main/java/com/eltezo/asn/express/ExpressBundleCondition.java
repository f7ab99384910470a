/*
 * Holds fourteen optional fields and converts them to and from an ASN.1 SEQUENCE through the ibm
 * encoder and decoder. A null field means the field is absent. encode writes only the non-null
 * fields, each under its own tag, and decode checks for each tag in the same fixed order and fills
 * only the fields it finds. The copy constructor gives an independent duplicate, and toString
 * renders the object through print.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Every field starts as null. decode leaves a field untouched when its tag is missing, so decoding
 * into a reused object keeps earlier values in the absent fields.
 */
public class ExpressBundleCondition implements ASN1Type {
		public XInt64		piBundle = null;
		public XInt32List	plstType = null;
		public BigInteger	piBrand = null;
		public BigInteger	piTransfer = null;
		public BigInteger	piReceiver = null;
		public byte[]		pstrContact = null;
		public byte[]		pstrMobile = null;
		public byte[]		pstrLocation = null;
		public XIntervalInt32	piQuantity = null;
		public XIntervalDate	piCTime = null;
		public XIntervalDateEx	piSTime = null;
		public XIntervalDateEx	piETime = null;
		public XDBRowLimit	pLimit = null;
		public XDBOrderList	plstOrder = null;

	public  ExpressBundleCondition() {
	}

	/**
	 * Nested values are rebuilt through their own copy constructors, and each of the three byte
	 * arrays is copied into a fresh array, so changing a byte in the copy leaves arg alone. The
	 * BigInteger fields share the same instances, which works because BigInteger is immutable. arg
	 * must not be null.
	 */
	public  ExpressBundleCondition(ExpressBundleCondition arg) {
		if (arg.piBundle != null) {
			this.piBundle = new XInt64(arg.piBundle);
		}
		if (arg.plstType != null) {
			this.plstType = new XInt32List(arg.plstType);
		}
		if (arg.piBrand != null) {
			this.piBrand = arg.piBrand;
		}
		if (arg.piTransfer != null) {
			this.piTransfer = arg.piTransfer;
		}
		if (arg.piReceiver != null) {
			this.piReceiver = arg.piReceiver;
		}
		if (arg.pstrContact != null) {
			this.pstrContact = new byte[arg.pstrContact.length];
			System.arraycopy(arg.pstrContact, 0, this.pstrContact, 0, arg.pstrContact.length);
		}
		if (arg.pstrMobile != null) {
			this.pstrMobile = new byte[arg.pstrMobile.length];
			System.arraycopy(arg.pstrMobile, 0, this.pstrMobile, 0, arg.pstrMobile.length);
		}
		if (arg.pstrLocation != null) {
			this.pstrLocation = new byte[arg.pstrLocation.length];
			System.arraycopy(arg.pstrLocation, 0, this.pstrLocation, 0, arg.pstrLocation.length);
		}
		if (arg.piQuantity != null) {
			this.piQuantity = new XIntervalInt32(arg.piQuantity);
		}
		if (arg.piCTime != null) {
			this.piCTime = new XIntervalDate(arg.piCTime);
		}
		if (arg.piSTime != null) {
			this.piSTime = new XIntervalDateEx(arg.piSTime);
		}
		if (arg.piETime != null) {
			this.piETime = new XIntervalDateEx(arg.piETime);
		}
		if (arg.pLimit != null) {
			this.pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			this.plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}

	/**
	 * Writes a SEQUENCE holding only the non-null fields, in declaration order, with field n
	 * (counting from 0) tagged makeTag(2, n). For example, with only piBrand and pLimit set, the
	 * sequence holds two elements tagged (2, 2) and (2, 12). The order must match decode, which
	 * probes the tags one after another from 0 to 13.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		if (piBundle != null) {
			// nextIsImplicit makes the following encode call use this tag in place of the value's
			// own tag, so it must come immediately before the value is written.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piBundle.encode(enc);
		}
		if (plstType != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			plstType.encode(enc);
		}
		if (piBrand != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piBrand);
		}
		if (piTransfer != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piTransfer);
		}
		if (piReceiver != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			enc.encodeInteger(piReceiver);
		}
		if (pstrContact != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			enc.encodeOctetString(pstrContact);
		}
		if (pstrMobile != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			enc.encodeOctetString(pstrMobile);
		}
		if (pstrLocation != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			enc.encodeOctetString(pstrLocation);
		}
		if (piQuantity != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			piQuantity.encode(enc);
		}
		if (piCTime != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			piCTime.encode(enc);
		}
		if (piSTime != null) {
			// piSTime and piETime are wrapped explicitly instead of tagged implicitly. An outer
			// element tagged (2, 10) encloses the interval's complete encoding, and endOf with the
			// returned id closes that wrapper before the next field starts.
			int ex_id_piSTime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 10));
			piSTime.encode(enc);
			enc.endOf(ex_id_piSTime1);
		}
		if (piETime != null) {
			int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 11));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 12));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 13));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	/**
	 * Reads back what encode wrote. For each tag from (2, 0) to (2, 13) in turn, nextIsOptional
	 * returning false means that element comes next, so the field is decoded; otherwise the field
	 * is skipped. Each implicit or explicit choice here must mirror encode exactly.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			// Composite fields are created fresh and then decode themselves in place, while the
			// integer and octet-string fields take the value returned by the decoder.
			piBundle = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piBundle.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			plstType.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piTransfer = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piReceiver = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			pstrContact = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			pstrMobile = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			pstrLocation = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
			piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			piQuantity.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			piCTime.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
			piSTime = new XIntervalDateEx();
			// Mirrors the explicit wrapping in encode: decodeExplicit opens the outer (2, 10)
			// element, the interval decodes its inner encoding, and endOf closes the wrapper.
			int ex_id_piSTime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 10));
			piSTime.decode(dec);
			dec.endOf(ex_id_piSTime1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 11))) {
			piETime = new XIntervalDateEx();
			int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 11));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 12))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 12));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 13))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 13));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Prints one "name = value" line per non-null field, indented by indent + 2 spaces, and a
	 * closing brace indented by indent with no newline after it. With indent 2, field lines start
	 * after 4 spaces and the brace after 2. The opening brace gets no indent because the caller
	 * has already written its own prefix on that line. Byte arrays appear as hex text.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		if (piBundle != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piBundle = ");
			piBundle.print(os, indent + 2);
			os.println(',');
		}
		if (plstType != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
		if (piBrand != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piTransfer != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piTransfer = ");
			os.print(piTransfer.toString());
			os.println(',');
		}
		if (piReceiver != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piReceiver = ");
			os.print(piReceiver.toString());
			os.println(',');
		}
		if (pstrContact != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("pstrContact = ");
			os.print(Hex.toString(pstrContact));
			os.println(',');
		}
		if (pstrMobile != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("pstrMobile = ");
			os.print(Hex.toString(pstrMobile));
			os.println(',');
		}
		if (pstrLocation != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("pstrLocation = ");
			os.print(Hex.toString(pstrLocation));
			os.println(',');
		}
		if (piQuantity != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piQuantity = ");
			piQuantity.print(os, indent + 2);
			os.println(',');
		}
		if (piCTime != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if (piSTime != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piSTime = ");
			piSTime.print(os, indent + 2);
			os.println(',');
		}
		if (piETime != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piETime = ");
			piETime.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// plstOrder is the last possible field, so it ends with a plain newline rather than a
			// comma.
			os.println();
		}
		for (int ii = 0; ii < indent; ii++) {os.print(' ');}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Renders print(os, 0) into an in-memory buffer. Closing the PrintStream flushes it before the
	 * bytes are turned into a String with the platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
