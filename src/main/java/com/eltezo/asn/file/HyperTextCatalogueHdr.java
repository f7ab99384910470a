/*
 * Pairs an XInt64 with a BigInteger and encodes them as an ASN.1 SEQUENCE with no tags. decode
 * must therefore read iText and then iCatalogue in exactly the order encode writes them.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class HyperTextCatalogueHdr implements ASN1Type {
	public 	com.eltezo.asn.common.XInt64	iText = new com.eltezo.asn.common.XInt64();
	/**
	 * Null until it is assigned or decoded. print calls its toString, so printing before then
	 * throws NullPointerException.
	 */
	public 	java.math.BigInteger		iCatalogue;


	public HyperTextCatalogueHdr() { }

	public HyperTextCatalogueHdr(HyperTextCatalogueHdr obj) {
		this.iText = new com.eltezo.asn.common.XInt64(obj.iText);
		this.iCatalogue = obj.iCatalogue;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		// Both fields are required: nothing is tagged or skipped, so the iText encoding comes
		// first and the iCatalogue integer follows it directly.
		this.iText.encode(enc);
		enc.encodeInteger(iCatalogue);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int 	seq_nr = dec.decodeSequence();
		this.iText.decode(dec);
		this.iCatalogue = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("iText = ");
		iText.print(os, indent+2); os.println(',');
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("iCatalogue = ");
		os.print(iCatalogue.toString()); os.println();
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
