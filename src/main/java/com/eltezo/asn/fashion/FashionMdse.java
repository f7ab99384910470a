/*
 * Holds one record made of a FashionMdseHdr header, the XDate iCTime and the byte array strDesc.
 * It encodes, decodes and prints them as a three-member ASN.1 SEQUENCE in that order.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionMdse implements ASN1Type
{
	public FashionMdseHdr	header;
	public XDate			iCTime;
	public byte[]			strDesc;


	/**
	 * strDesc starts null and must be set before this object is passed to the copy constructor,
	 * which reads its length.
	 */
	public FashionMdse()
	{
		header = new FashionMdseHdr();
		iCTime = new XDate();

	}

	/**
	 * Deep copy: header and iCTime go through their copy constructors, and strDesc is copied byte
	 * for byte into a new array of the same length.
	 */
	public FashionMdse(FashionMdse arg)
	{
		this.header = new FashionMdseHdr(arg.header);
		this.iCTime = new XDate(arg.iCTime);
		this.strDesc = new byte [arg.strDesc.length];
		System.arraycopy(arg.strDesc, 0, this.strDesc, 0, arg.strDesc.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		header.encode(enc);
		iCTime.encode(enc);
		enc.encodeOctetString(strDesc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		header.decode(dec);
		iCTime.decode(dec);
		// The decoded octets replace strDesc, and the cast requires decodeOctetString to hand back
		// a byte array.
		strDesc=(byte[])(dec.decodeOctetString());

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;

		os.println("{ -- SEQUENCE --");
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		os.print("iCTime = ");
		iCTime.print(os, indent+2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++) {
			os.print(' ');
		}

		// The bytes are printed as hex text through Hex.toString rather than as characters.
		os.print("strDesc = ");
		os.print(Hex.toString(strDesc));
		os.println();

		for (ii = 0 ; ii < indent ; ii++) {
			os.print(' ');
		}

		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos;
		PrintStream ps;

		baos = new ByteArrayOutputStream();
		ps = new PrintStream(baos);

		print(ps);
		ps.close();

		return baos.toString();
	}
}
