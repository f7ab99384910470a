/*
 * Holds two XInt64 values, iDoc then iRemark, encoded in that fixed order as an untagged ASN.1
 * SEQUENCE. The no-arg constructor creates both values, and decode overwrites those objects in
 * place. encode and decode must therefore handle the two fields in the same order.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;

public class RefundDocumentRemark implements ASN1Type {

	public XInt64 iDoc;

	public XInt64 iRemark;

	public RefundDocumentRemark() {
		iDoc = new XInt64();
		iRemark = new XInt64();
	}

	/**
	 * Gives the copy its own XInt64 objects for both fields.
	 */
	public RefundDocumentRemark(RefundDocumentRemark arg) {
		iDoc = new XInt64(arg.iDoc);
		iRemark = new XInt64(arg.iRemark);
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;
		seq_nr = enc.encodeSequence();
		iDoc.encode(enc);
		iRemark.encode(enc);
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;
		seq_nr = dec.decodeSequence();
		iDoc.decode(dec);
		iRemark.decode(dec);
		dec.endOf(seq_nr);
	}

	/**
	 * iDoc's line ends with a comma and iRemark's with a bare newline, followed by the closing
	 * brace at indent.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iDoc = ");
		iDoc.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iRemark = ");
		iRemark.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
