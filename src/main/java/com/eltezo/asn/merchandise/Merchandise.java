/*
 * Holds one merchandise record of eleven fields and carries it as a single ASN.1 SEQUENCE. encode
 * writes the fields in declaration order, nested types encoding themselves and integers and byte
 * arrays going through the encoder directly, and decode reads them back in exactly that order, so
 * any added, removed or reordered field must change both. print lists each field on its own line,
 * byte arrays as hex.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class Merchandise implements ASN1Type {
    public MerchandiseHdr		header;     /*MerchandiseHdr			    */
    public MerchandiseType		iType;      /*MerchandiseType		    */
    public BigInteger           iApproval;  /*INTEGER                */
    public BigInteger           iBrand;     /*INTEGER                */
 	public byte[]               strName;    /*OCTET STRING			    */
    public XInt64		     	iECost;     /*XInt64		            */
    public XInt64				iRCost;     /*XInt64		            */
    public XInt64		     	iLogoFile;  /*XInt64		            */
    public XInt64				iAnimation; /*XInt64		            */
    public XInt64		     	iDetail;    /*XInt64		            */
 	public byte[]               strDesc;    /*OCTET STRING			    */

	/**
	 * Creates only the nested objects, so decode can fill them in place; iApproval, iBrand,
	 * strName and strDesc stay null until set or decoded.
	 */
	public Merchandise() {
        header = new MerchandiseHdr();
        iType = new MerchandiseType();
        iECost = new XInt64();
        iRCost = new XInt64();
        iLogoFile = new XInt64();
        iAnimation = new XInt64();
        iDetail = new XInt64();
	}

	/**
	 * Nested fields get new objects and both byte arrays get fresh copies, while the immutable
	 * BigIntegers are shared. Both arrays in arg must be non-null, since their lengths are read.
	 */
	public Merchandise(Merchandise arg) {
		header      = new MerchandiseHdr(arg.header);
		iType       = new MerchandiseType(arg.iType);
		iApproval   = arg.iApproval;
		iBrand      = arg.iBrand;
        strName		= new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
		iECost      = new XInt64(arg.iECost);
		iRCost      = new XInt64(arg.iRCost);
		iLogoFile   = new XInt64(arg.iLogoFile);
		iAnimation  = new XInt64(arg.iAnimation);
		iDetail     = new XInt64(arg.iDetail);
        strDesc		= new byte[arg.strDesc.length];
        System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		// Encodes header, iType, iApproval, iBrand, strName, the five XInt64 fields and strDesc,
		// then closes the sequence with endOf.
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		iType.encode(enc);
		enc.encodeInteger(iApproval);
		enc.encodeInteger(iBrand);
		enc.encodeOctetString(strName);
		iECost.encode(enc);
		iRCost.encode(enc);
		iLogoFile.encode(enc);
		iAnimation.encode(enc);
		iDetail.encode(enc);
		enc.encodeOctetString(strDesc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		// Nested fields decode into their existing objects; the integers and byte arrays are
		// replaced with new values from the decoder.
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iType.decode(dec);
		iApproval = dec.decodeInteger();
		iBrand = dec.decodeInteger();
		strName = dec.decodeOctetString();
		iECost.decode(dec);
		iRCost.decode(dec);
		iLogoFile.decode(dec);
		iAnimation.decode(dec);
		iDetail.decode(dec);
		strDesc = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iType = ");
		iType.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iApproval = ");
		// Calls toString on iApproval and iBrand, so both must be non-null before printing.
		os.print(iApproval.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iBrand = ");
		os.print(iBrand.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("strName = ");
        // Prints the raw bytes through Hex.toString rather than as text.
        os.print(Hex.toString(strName));
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iECost = ");
		iECost.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iRCost = ");
		iRCost.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iLogoFile = ");
		iLogoFile.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iAnimation = ");
		iAnimation.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iDetail = ");
		iDetail.print(os, indent + 2);
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("strDesc = ");
        os.print(Hex.toString(strDesc));
		// The last field gets a bare newline instead of a comma, followed by the closing brace at
		// the caller's indent.
		os.println();
		for (ii = 0 ; ii < indent ; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
