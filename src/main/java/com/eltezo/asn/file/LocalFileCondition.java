/*
 * Holds optional filter criteria for local file entries and converts them to and from an ASN.1
 * SEQUENCE in which every field is optional. A null field is left out on encode. Each present
 * field is written under its own implicit tag, numbered from 1 to 5 rather than from 0. decode
 * rebuilds a field only when its tag comes next, checking in the same order. The print form lists
 * only the present fields and shows pstrName as hex.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LocalFileCondition implements ASN1Type {
	/**
	 * Null means the criterion is absent. decode leaves a field untouched when its tag is missing,
	 * so decoding into a reused object can keep earlier values.
	 */
	public 	com.eltezo.asn.common.XInt64			piFile = null;
	public 	com.eltezo.asn.common.XIntervalInt32	piFragments = null;
	public 	byte[]								pstrName = null;
	public 	com.eltezo.asn.common.XDBRowLimit		pLimit = null;
	public 	com.eltezo.asn.common.XDBOrderList	plstOrder = null;


	public LocalFileCondition() { }

	/**
	 * pstrName is copied into a new array, so later changes to the source bytes do not reach the
	 * copy. Object-valued fields go through their types' copy constructors.
	 */
	public LocalFileCondition(LocalFileCondition obj) {
		if(obj.piFile != null)
			this.piFile = new com.eltezo.asn.common.XInt64(obj.piFile);
		if(obj.piFragments != null)
			this.piFragments = new com.eltezo.asn.common.XIntervalInt32(obj.piFragments);
		if(obj.pstrName != null) {
			this.pstrName = new byte[obj.pstrName.length];
			System.arraycopy(obj.pstrName, 0, this.pstrName, 0, obj.pstrName.length);
		}
		if(obj.pLimit != null)
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit(obj.pLimit);
		if(obj.plstOrder != null)
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList(obj.plstOrder);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		if(piFile != null)
			{
			// This tag number must match the one checked in decode; renumbering breaks reading
			// data encoded with the old numbers.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			piFile.encode(enc);
			}
		if(piFragments != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piFragments.encode(enc);
			}
		if(pstrName != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeOctetString(pstrName);
		}
		if(pLimit != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			pLimit.encode(enc);
			}
		if(plstOrder != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			plstOrder.encode(enc);
			}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int		seq_nr = dec.decodeSequence();
		// When nextIsOptional returns true, piFile is skipped and keeps its value. Otherwise a new
		// XInt64 is created and read under implicit tag 1.
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			this.piFile = new com.eltezo.asn.common.XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.piFile.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			this.piFragments = new com.eltezo.asn.common.XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.piFragments.decode(dec);
		}
		// No object is created first, because decodeOctetString returns the bytes directly.
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			this.pstrName = dec.decodeOctetString();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			this.pLimit.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			this.plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    if(piFile != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("piFile = ");
			piFile.print(os, indent+2); os.println(',');
		}
	    if(piFragments != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("piFragments = ");
			piFragments.print(os, indent+2); os.println(',');
		}
	    if(pstrName != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("pstrName = ");
			os.print(Hex.toString(pstrName)); os.println(',');
		}
	    if(pLimit != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2); os.println(',');
		}
	    if(plstOrder != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("plstOrder = ");
			// Only plstOrder ends its line without a comma. For example, a condition holding only
			// piFile prints "piFile = " and its value followed by ','.
			plstOrder.print(os, indent+2); os.println();
		}
	    for(int ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}
	
	public void print(PrintStream os) { print(os, 0); }

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos); print(ps);
		ps.close();
		return baos.toString();
	}
};
