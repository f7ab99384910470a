/*
 * Holds a header, an integer, two byte strings and one optional value, and converts them to and
 * from an ASN.1 SEQUENCE. The first four are written untagged in fixed order and count as
 * required. Only piWorkChild may be null; encode then leaves it out, and decode leaves it as it
 * was when its tag is absent.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XBooleanValue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressBundleDeliveration implements ASN1Type {
	/**
	 * header starts as an empty instance so decode can fill it in place. The other required fields
	 * start null and must be set before print or the copy constructor, both of which dereference
	 * them.
	 */
	public ExpressBundleHdr		header = new ExpressBundleHdr();
	public BigInteger			iEmployer;
	public byte[]				strCompany;
	public byte[]				strCode;
	public XBooleanValue	piWorkChild = null;

	public  ExpressBundleDeliveration() {
	}

	/**
	 * Copies each byte array into a fresh array and rebuilds header and piWorkChild through their
	 * copy constructors. iEmployer shares the immutable BigInteger.
	 */
	public  ExpressBundleDeliveration(ExpressBundleDeliveration arg) {
		this.header = new ExpressBundleHdr(arg.header);
		this.iEmployer = arg.iEmployer;
		this.strCompany = new byte[arg.strCompany.length];
		System.arraycopy(arg.strCompany, 0, this.strCompany, 0, arg.strCompany.length);
		this.strCode = new byte[arg.strCode.length];
		System.arraycopy(arg.strCode, 0, this.strCode, 0, arg.strCode.length);
		if (arg.piWorkChild != null) {
			this.piWorkChild = new XBooleanValue(arg.piWorkChild);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iEmployer);
		enc.encodeOctetString(strCompany);
		enc.encodeOctetString(strCode);
		if (piWorkChild != null) {
			// piWorkChild is the only tagged field, which lets decode tell after strCode whether
			// it is present.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piWorkChild.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	/**
	 * Reads the four required elements by position in the order encode wrote them, then probes for
	 * the optional tag (2, 0).
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iEmployer = dec.decodeInteger();
		strCompany = dec.decodeOctetString();
		strCode = dec.decodeOctetString();
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			piWorkChild = new XBooleanValue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piWorkChild.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("iEmployer = ");
		os.print(iEmployer.toString());
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("strCompany = ");
		os.print(Hex.toString(strCompany));
		os.println(',');
		for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
		os.print("strCode = ");
		os.print(Hex.toString(strCode));
		os.println(',');
		if (piWorkChild != null) {
			for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			os.print("piWorkChild = ");
			piWorkChild.print(os, indent + 2);
			// piWorkChild is the last possible entry, so it ends with a plain newline instead of a
			// comma.
			os.println();
		}
		for (int ii = 0; ii < indent; ii++) {os.print(' ');}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
