/*
 * Pairs an XInt64 id with an ExpressLocation in a two-field ASN.1 SEQUENCE. encode and decode both
 * handle iVirtual before location, and that shared order is what lets a decoded object match the
 * encoded one.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.common.XInt64;

public class VirtualExpressLocation implements com.ibm.asn1.ASN1Type {
	public XInt64 iVirtual;			// 运输虚拟子单ID
	public ExpressLocation location;	// 物流货物位置

	public VirtualExpressLocation() {
		iVirtual = new XInt64();
		location = new ExpressLocation();
	}

	/**
	 * Builds each field with its type's copy constructor instead of sharing the source's field
	 * objects.
	 */
	public VirtualExpressLocation(VirtualExpressLocation arg) {
		iVirtual = new XInt64(arg.iVirtual);
		location = new ExpressLocation(arg.location);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		iVirtual.encode(enc);
		location.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		iVirtual.decode(dec);
		location.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("iVirtual = "); iVirtual.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		// The last field ends with a plain newline instead of a comma, before the closing brace.
		os.print("location = "); location.print(os, indent+2); os.println(); }
		for (int ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) { print(os, 0); }

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
