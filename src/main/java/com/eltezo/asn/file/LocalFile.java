/*
 * Represents a local file entry as an ASN.1 SEQUENCE of four required, untagged fields: a
 * LocalFileHdr, the iFragments integer, and two octet strings, strName and strDesc. encode and
 * decode handle the fields in one fixed order. print shows the two byte arrays as hex text rather
 * than as characters.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LocalFile implements ASN1Type {
	/**
	 * The header is created up front and decoded in place. iFragments, strName and strDesc stay
	 * null until they are assigned or decoded.
	 */
	public 	LocalFileHdr	header = new LocalFileHdr();
	public 	BigInteger		iFragments;
	public 	byte[]	strName;
	public 	byte[]	strDesc;


	public LocalFile() { }

	/**
	 * Requires obj.strName and obj.strDesc to be non-null, because their lengths are read. Both
	 * byte arrays are copied, so the two objects never share them, while iFragments is shared as
	 * an immutable BigInteger.
	 */
	public LocalFile(LocalFile obj) {
		this.header = new LocalFileHdr(obj.header);
		this.iFragments = obj.iFragments;
		this.strName = new byte[obj.strName.length];
		System.arraycopy(obj.strName, 0, this.strName, 0, obj.strName.length);
		this.strDesc = new byte[obj.strDesc.length];
		System.arraycopy(obj.strDesc, 0, this.strDesc, 0, obj.strDesc.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.header.encode(enc);
		enc.encodeInteger(iFragments);
		enc.encodeOctetString(strName);
		enc.encodeOctetString(strDesc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int 	seq_nr = dec.decodeSequence();
		this.header.decode(dec);
		this.iFragments = dec.decodeInteger();
		this.strName = dec.decodeOctetString();
		this.strDesc = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2); os.println(',');
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("iFragments = ");
		// Calls iFragments.toString, so iFragments must be set before printing.
		os.print(iFragments.toString()); os.println(',');
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("strName = ");
		os.print(Hex.toString(strName)); os.println(',');
	    for(int ii = 0; ii < indent+2; ++ii) os.print(' ');
		os.print("strDesc = ");
		os.print(Hex.toString(strDesc)); os.println();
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
