/*
 * Holds one algorithm record (a header carrying its integer id, three octet-string fields and a
 * date) and converts it to and from an ASN.1 SEQUENCE through the encoder and decoder. print and
 * toString give an indented text dump of it. encode and decode walk the fields in the same fixed
 * order, so a change to one must be made to the other.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ActivityAlgorithm implements ASN1Type {

	public ActivityAlgorithmHdr header;
		// tag=UNIV-SEQ

	public byte[] strName;

	public byte[] strWhat;

	public XDate iCTime;

	public byte[] strRemark;

	/**
	 * Only header and iCTime are created here; the three byte arrays stay null until decode or
	 * direct assignment fills them.
	 */
	public ActivityAlgorithm() {
		this.header = new ActivityAlgorithmHdr();
		this.iCTime = new XDate();
	}

	/**
	 * Deep copy: the arrays are cloned and header and date go through their own copy constructors.
	 * All three byte arrays in elem must be non-null, or the length reads throw
	 * NullPointerException.
	 */
	public ActivityAlgorithm(ActivityAlgorithm elem) {
		this.header = new ActivityAlgorithmHdr(elem.header);
		this.strName = new byte[elem.strName.length];
		System.arraycopy(elem.strName, 0, this.strName, 0, elem.strName.length);
		this.strWhat = new byte[elem.strWhat.length];
		System.arraycopy(elem.strWhat, 0, this.strWhat, 0, elem.strWhat.length);
		this.iCTime = new XDate(elem.iCTime);
		this.strRemark = new byte[elem.strRemark.length];
		System.arraycopy(elem.strRemark, 0, this.strRemark, 0, elem.strRemark.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// encodeSequence returns a marker that endOf later uses to close the SEQUENCE; every field
		// encoded between the two calls becomes a member of it.
		int _seq_nr = enc.encodeSequence();

		header.encode(enc);

		enc.encodeOctetString(strName);

		enc.encodeOctetString(strWhat);

		iCTime.encode(enc);

		enc.encodeOctetString(strRemark);

		enc.endOf(_seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// header and iCTime are decoded in place, so they must already exist, which the no-arg
		// constructor ensures.
		int _seq_nr = dec.decodeSequence();

		header.decode(dec);

		strName = dec.decodeOctetString();

		strWhat = dec.decodeOctetString();

		iCTime.decode(dec);

		strRemark = dec.decodeOctetString();

		dec.endOf(_seq_nr);
	}

	public void print(PrintStream p, int indent) {
		int i;
		p.println("{ -- SEQUENCE --");
		for (i=0; i<indent+2; i++) { p.print(' '); }
		p.print("header = "); header.print(p, indent+2); p.println(',');
		for (i=0; i<indent+2; i++) { p.print(' '); }
		p.print("strName = "); p.print(com.ibm.util.Hex.toString(strName)); p.println(',');
		for (i=0; i<indent+2; i++) { p.print(' '); }
		p.print("strWhat = "); p.print(com.ibm.util.Hex.toString(strWhat)); p.println(',');
		for (i=0; i<indent+2; i++) { p.print(' '); }
		p.print("iCTime = "); iCTime.print(p, indent+2); p.println(',');
		for (i=0; i<indent+2; i++) { p.print(' '); }
		// The last field ends without a comma, and the closing brace is indented to the caller's
		// level with no newline, so an enclosing printer can append its own separator.
		p.print("strRemark = "); p.print(com.ibm.util.Hex.toString(strRemark)); p.println();
		for (i=0; i<indent; i++) { p.print(' '); }
		p.print('}');
	}

	public void print(PrintStream p) {
		print(p, 0);
	}

	public String toString() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(os);
		print(p);
		p.close();
		return os.toString();
	}

}
