/*
 * Pairs a MdseAuthorizeHdr with an XInt64 image value and serializes them as a two-element ASN.1
 * SEQUENCE, header first. decode fills the objects already held in the fields instead of creating
 * new ones, so both must exist before it is called.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseAuthorize implements ASN1Type {
	public MdseAuthorizeHdr header;
	
	public XInt64 iImage;

	/**
	 * Empty constructor
	 */
	public MdseAuthorize() {
		// Creating both members here lets a freshly constructed instance be decoded directly, as
		// MdseAuthorizeList.decode does.
		header = new MdseAuthorizeHdr();
		iImage = new XInt64();
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MdseAuthorize(MdseAuthorize arg) {
		// Each member is duplicated through its own copy constructor, not shared with arg.
		header = new MdseAuthorizeHdr(arg.header);
		iImage = new XInt64(arg.iImage);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		header.encode(enc);
		iImage.encode(enc);
		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		header.decode(dec);
		iImage.decode(dec);
		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iImage = ");
		iImage.print(os, indent + 2);
		os.println();
		for (ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns a string representation of the object
	 *
	 * @return a string representation of the object.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
