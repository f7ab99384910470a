/*
 * Describes a brand record as an ASN.1 SEQUENCE of seven elements: a MdseBrandHdr, two INTEGERs,
 * an OCTET STRING name, an XInt64 image and two more OCTET STRINGs. encode and decode walk the
 * fields in that same order. print shows each field on its own indented line, with byte strings in
 * hex.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseBrand implements ASN1Type {

	public MdseBrandHdr header;
		
	public BigInteger iUser;
	public BigInteger iLevel;
	public byte[] strName;

	public XInt64 iImage;
	
	public byte[] strDesc;
	
	public byte[] strWeChat;

	/**
	 * Empty constructor
	 */
	public MdseBrand() {
		// Only header and iImage are created here, because decode fills those objects in place.
		// The BigInteger and byte-array fields stay null until decode or the caller sets them, and
		// encode, print and the copy constructor all use them directly.
		this.header = new MdseBrandHdr();
		this.iImage = new XInt64();
	}

	/**
	 * Copy constructor
	 *
	 * @param arg the instance to copy from.
	 */
	public MdseBrand(MdseBrand arg) {
		header = new MdseBrandHdr(arg.header);
		
		// BigInteger values are immutable and shared. The byte arrays and nested objects are
		// duplicated, so the copy is independent of arg.
		this.iUser = arg.iUser;
		this.iLevel = arg.iLevel;
		strName = new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
		
		this.iImage = new XInt64(arg.iImage);

		strDesc = new byte[arg.strDesc.length];
		System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);

		strWeChat = new byte[arg.strWeChat.length];
		System.arraycopy(arg.strWeChat, 0, strWeChat, 0, arg.strWeChat.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();
		// iUser and iLevel are both plain INTEGERs, and strName, strDesc and strWeChat are plain
		// OCTET STRINGs, so only position tells them apart. This order must match decode exactly.
		header.encode(enc);
	    enc.encodeInteger(iUser);
	    enc.encodeInteger(iLevel);
	    enc.encodeOctetString(strName);
	    iImage.encode(enc);
	    enc.encodeOctetString(strDesc);
	    enc.encodeOctetString(strWeChat);
		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();
		header.decode(dec);
		iUser = dec.decodeInteger();
		iLevel = dec.decodeInteger();
		strName = dec.decodeOctetString();
		iImage.decode(dec);
		strDesc = dec.decodeOctetString();
		strWeChat = dec.decodeOctetString();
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
		os.print("iUser = ");
		os.print(iUser.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iLevel = ");
		os.print(iLevel.toString());
		os.println(',');
		
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strName = ");
		// Byte strings are printed as hex, so a three-byte name shows as six hex digits.
		os.print(Hex.toString(strName));
		os.println(',');
		
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iImage = ");
		
		iImage.print(os, indent + 2);
		os.println(',');
		
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strDesc = ");
		os.print(Hex.toString(strDesc));
		os.println(',');
		
		for (ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strWeChat = ");
		os.print(Hex.toString(strWeChat));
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
