/*
 * Bundles one VirtualChild record with its brand, two User parties, two Employee entries and a
 * stocking integer into a single ASN.1 SEQUENCE. encode and decode visit the components in the
 * same fixed order, so any change to that order must be made in both, and in print. pStocker is
 * the only optional member. It is written with an implicit tag (2, 0) when non-null, and decode
 * reads it back only if that tag is present.
 */
package com.eltezo.asn.express;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.user.Employee;
import com.eltezo.asn.user.User;

import java.math.BigInteger;

public class VirtualChildExt implements com.ibm.asn1.ASN1Type {
	public VirtualChild basic;			// 基本信息
	public MdseBrand brand;				// 品牌信息
	public User transfer;		// 基本信息－托运公司
	public User receiver;		// 基本信息－收货公司
	public Employee staff;		// 基本信息－制单
	public Employee pStocker;	// 基本信息－接货
	/**
	 * Mandatory INTEGER written last in the sequence. The no-argument constructor leaves it null,
	 * so it must be assigned before encode or print, since print calls its toString().
	 */
	public BigInteger iStocking;

	public VirtualChildExt() {
		basic = new VirtualChild();
		brand = new MdseBrand();
		transfer = new User();
		receiver = new User();
		staff = new Employee();
		// pStocker starts absent, so a fresh object encodes without the tagged element.
		pStocker = null;
	}

	public VirtualChildExt(VirtualChildExt arg) {
		basic = new VirtualChild(arg.basic);
		brand = new MdseBrand(arg.brand);
		transfer = new User(arg.transfer);
		receiver = new User(arg.receiver);
		staff = new Employee(arg.staff);
		if (arg.pStocker != null)
			pStocker = new Employee(arg.pStocker);
		else
			pStocker = null;
		// BigInteger is immutable, so sharing the reference instead of copying it is enough.
		iStocking = arg.iStocking;
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		basic.encode(enc);
		brand.encode(enc);
		transfer.encode(enc);
		receiver.encode(enc);
		staff.encode(enc);
		if (pStocker != null) {
			// The implicit tag replaces the component's own tag, which is what lets decode tell
			// the optional pStocker apart from the iStocking that follows.
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			pStocker.encode(enc);
		}
		enc.encodeInteger(iStocking);
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		basic.decode(dec);
		brand.decode(dec);
		transfer.decode(dec);
		receiver.decode(dec);
		staff.decode(dec);
		// When nextIsOptional returns false, tag (2, 0) is next, so a new Employee is built and
		// decoded. When the tag is absent, pStocker keeps whatever value it already had, which is
		// null only on a freshly constructed object.
		if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
			pStocker = new Employee();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			pStocker.decode(dec);
		}
		iStocking = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("basic = "); basic.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("brand = "); brand.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("transfer = "); transfer.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("receiver = "); receiver.print(os, indent+2); os.println(','); }
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("staff = "); staff.print(os, indent+2); os.println(','); }
		if (pStocker != null) {
			for (int ii = 0; ii < indent+2; ii++) os.print(' ');
			os.print("pStocker = ");
			pStocker.print(os, indent+2); os.println(',');
		}
		{ for (int ii = 0; ii < indent+2; ii++) os.print(' ');
		os.print("iStocking = "); os.print(iStocking.toString());
		os.println(); }
		for (int ii = 0; ii < indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
