/*
 * Represents an ASN.1 SEQUENCE with a required header and creation time and an optional piETime.
 * encode and decode walk the three fields in the same order. The optional field is marked by tag
 * (2, 0) on the wire and by null in the object.
 */
package com.eltezo.asn.trade;

public class RedirectDocument implements com.ibm.asn1.ASN1Type {

	public RedirectDocumentHdr header = new RedirectDocumentHdr();
	public com.eltezo.asn.common.XDate iCTime = new com.eltezo.asn.common.XDate();
	/**
	 * Null means absent: encode then writes nothing for this field and print skips its line.
	 */
	public com.eltezo.asn.common.XDate piETime = null;

	public RedirectDocument(){}

	public RedirectDocument(RedirectDocument arg) {
		header = new RedirectDocumentHdr(arg.header);
		iCTime = new com.eltezo.asn.common.XDate(arg.iCTime);
		if(arg.piETime != null)
			piETime = new com.eltezo.asn.common.XDate(arg.piETime);
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		iCTime.encode(enc);
		if(piETime != null) {
			// The decoder looks for this same tag to decide whether piETime is present, so both
			// sides must use (2, 0).
			enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
			piETime.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iCTime.decode(dec);
		// The block runs only when the decoder reports tag (2, 0) next. Otherwise piETime keeps
		// its current value, which is null only for a fresh object.
		if(!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
		{
			piETime = new com.eltezo.asn.common.XDate();
			dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
			piETime.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(java.io.PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for(ii = 0; ii < indent+2; ++ii)
			os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent+2);
		// This comma is printed even when piETime is null, so the printed output then ends its
		// last field with a comma.
		os.println(',');
		if(piETime != null) {
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println();
		}
		for(ii = 0; ii < indent; ++ii)
			os.print(' ');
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
