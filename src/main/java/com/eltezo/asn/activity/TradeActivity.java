/*
 * Holds one trade activity record as an ASN.1 SEQUENCE: a header, integer and byte-string fields,
 * two flags, a date and a remark. encode and decode must visit the fields in the same fixed order.
 * piAlgorithm is the only optional member, and it is marked by implicit tag (2, 0) so a reader can
 * tell whether it was written. The copy constructor builds new nested objects and byte arrays, and
 * print lays the fields out one per line for toString.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;

public class TradeActivity implements ASN1Type {

	public TradeActivityHdr header;
	public java.math.BigInteger iBrand;
	public TradeActivityType iType;
	public byte[] strName;
	public XInt64 iAnimation;
	public java.math.BigInteger piAlgorithm;
	public byte[] strAttach;
	public XBooleanValue iEnable;
	public XBooleanValue iActive;
	public XDate iCTime;
	public XInt64 iRemark;

	/**
	 * iBrand, strName and strAttach stay null here and must be set, for example by decode, before
	 * copying or printing. The copy constructor reads both array lengths, and print calls
	 * iBrand.toString.
	 */
	public TradeActivity() {
		header = new TradeActivityHdr();
		iType = new TradeActivityType();
		iAnimation = new XInt64();
		piAlgorithm = null;
		iEnable = new XBooleanValue();
		iActive = new XBooleanValue();
		iCTime = new XDate();
		iRemark = new XInt64();
	}

	/**
	 * BigInteger values are immutable, so sharing iBrand and piAlgorithm with arg is harmless.
	 * Both byte arrays are copied, so later edits to arg's arrays do not reach this object.
	 */
	public TradeActivity(TradeActivity arg) {
		header = new TradeActivityHdr(arg.header);
		iBrand = arg.iBrand;
		iType = new TradeActivityType(arg.iType);
		strName = new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
		iAnimation = new XInt64(arg.iAnimation);
		if (arg.piAlgorithm != null) {
			piAlgorithm = arg.piAlgorithm;
		}
		strAttach = new byte[arg.strAttach.length];
		System.arraycopy(arg.strAttach, 0, strAttach, 0, arg.strAttach.length);
		iEnable = new XBooleanValue(arg.iEnable);
		iActive = new XBooleanValue(arg.iActive);
		iCTime = new XDate(arg.iCTime);
		iRemark = new XInt64(arg.iRemark);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iBrand);
		iType.encode(enc);
		enc.encodeOctetString(strName);
		iAnimation.encode(enc);
		// Null means absent: the integer is written only when it is set, under implicit tag (2,
		// 0), and decode checks for that tag at the same position.
		if (piAlgorithm != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(
					2, 0));
			enc.encodeInteger(piAlgorithm);
		}
		enc.encodeOctetString(strAttach);
		iEnable.encode(enc);
		iActive.encode(enc);
		iCTime.encode(enc);
		iRemark.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iBrand = dec.decodeInteger();
		iType.decode(dec);
		strName = dec.decodeOctetString();
		iAnimation.decode(dec);
		// When nextIsOptional returns true the tag is missing and piAlgorithm keeps its current
		// value, so decoding into a reused object can leave an old value in place.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
				2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(
					2, 0));
			piAlgorithm = dec.decodeInteger();
		}
		strAttach = dec.decodeOctetString();
		iEnable.decode(dec);
		iActive.decode(dec);
		iCTime.decode(dec);
		iRemark.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println('{' + " -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBrand = ");
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strName = ");
		// Byte strings are printed as hex, not as text.
		os.print(com.ibm.util.Hex.toString(strName));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iAnimation = ");
		iAnimation.print(os, indent + 2);
		os.println(',');
		// piAlgorithm's line is left out entirely when it is null, so the output lists ten fields
		// instead of eleven.
		if (piAlgorithm != null) {
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piAlgorithm = ");
			os.print(piAlgorithm.toString());
			os.println(',');
		}
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strAttach = ");
		os.print(com.ibm.util.Hex.toString(strAttach));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iEnable = ");
		iEnable.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iActive = ");
		iActive.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iRemark = ");
		iRemark.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
