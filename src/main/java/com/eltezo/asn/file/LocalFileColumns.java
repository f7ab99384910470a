/*
 * Wraps an int as an ASN.1 ENUMERATED value whose named constants IFILE to IDESC are 1 to 4.
 * encode and decode pass value straight to the enumeration calls without checking it against those
 * constants.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LocalFileColumns implements ASN1Type {
	public final static int		IFILE  = 0x1;
	public final static int		IFRAGMENTS  = 0x2;
	public final static int		INAME  = 0x3;
	public final static int		IDESC  = 0x4;
	public int	value;


	/**
	 * Leaves value at 0, which none of the named constants uses.
	 */
	public LocalFileColumns() { }
	public LocalFileColumns(int obj)
		{ value = obj; } 

	public LocalFileColumns(LocalFileColumns obj) {
		this.value = obj.value;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(this.value);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		this.value = dec.decodeEnumeration();
	}

	/**
	 * Writes only the number and ignores indent, so INAME prints as 3.
	 */
	public void print(PrintStream os, int indent) {
		os.print(this.value);
	}
	
	public void print(PrintStream os) { print(os, 0); }

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos); print(ps);
		ps.close();
		return baos.toString();
	}
};
