/*
 * Holds optional search criteria for catalogue entries and converts them to and from an ASN.1
 * SEQUENCE using the ASN1Encoder and ASN1Decoder pair, with a printable text form. All four fields
 * are optional and null means absent. encode writes only the non-null fields, each under its own
 * implicit tag numbered 0 to 3. decode checks for those tags in the same fixed order and fills a
 * field only when its tag comes next, so both sides must keep one field order.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class HyperTextCatalogueCondition implements ASN1Type {
	public 	com.eltezo.asn.common.XInt64		piText 		= null;
	public 	java.math.BigInteger			piCatalogue = null;
	public 	com.eltezo.asn.common.XDBRowLimit	pLimit 		= null;
	public 	com.eltezo.asn.common.XDBOrderList	plstOrder 	= null;


	public HyperTextCatalogueCondition() { }

	/**
	 * Copies field by field and leaves absent fields null. piCatalogue shares the source's
	 * BigInteger, which is immutable, while the other present fields are rebuilt through their own
	 * types' copy constructors.
	 */
	public HyperTextCatalogueCondition(HyperTextCatalogueCondition obj) {
		if(obj.piText != null)
			this.piText = new com.eltezo.asn.common.XInt64(obj.piText);
		if(obj.piCatalogue != null)
			this.piCatalogue = obj.piCatalogue;
		if(obj.pLimit != null)
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit(obj.pLimit);
		if(obj.plstOrder != null)
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList(obj.plstOrder);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		if(piText != null) {
			// The implicit tag number here must match the one checked in decode, so the reader can
			// tell which optional field follows.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piText.encode(enc);
		}
		if(piCatalogue != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piCatalogue);
		}
		if(pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			pLimit.encode(enc);
		}
		if(plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int		seq_nr = dec.decodeSequence();
		// piText is read only when nextIsOptional returns false for tag 0. Otherwise it keeps its
		// current value, which is null on a fresh object but may be stale on a reused one.
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			this.piText = new com.eltezo.asn.common.XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piText.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			this.piCatalogue = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			this.pLimit = new com.eltezo.asn.common.XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			this.pLimit.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			this.plstOrder = new com.eltezo.asn.common.XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			this.plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    if(piText != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("piText = ");
			piText.print(os, indent+2); os.println(',');
		}
	    if(piCatalogue != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("piCatalogue = ");
			os.print(piCatalogue.toString()); os.println(',');
		}
	    if(pLimit != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2); os.println(',');
		}
	    if(plstOrder != null) {
	        for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
			os.print("plstOrder = ");
			// Only plstOrder ends its line without a comma, so when plstOrder is absent the last
			// field printed still ends in ','.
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
