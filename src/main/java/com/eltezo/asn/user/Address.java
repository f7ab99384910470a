/*
 * Holds a delivery address, a header with user and address ids followed by nine text fields and a
 * default marker, and maps it to an ASN.1 SEQUENCE. Eight of the text fields are raw byte arrays
 * sent as OCTET STRINGs, so no character set is applied to them here, while strMobile is a Java
 * String sent as a NumericString. encode and decode follow the same eleven-step order, which
 * defines the wire layout. print shows the byte arrays in hexadecimal, and toString returns that
 * dump.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * TAddress	-- SEQUENCE --
 *
 * struct XFullDeliveryAddress {
 *   	XFullDeliveryAddressHdr	  header;		-- Hdr
 *  	XString			  strName;		-- Name 
 *  	XString			  strMobile;		-- mobile 
 * 	XString			  strRealName;		-- name
 * 	XString			  strIDCode;		--Id
 * 	XString			  strAlias;		--Alias
 * 	XString			  strProvince;		--Province
 *      XString			  strCity;		-- City
 * 	XString			  strCounty;		--County
 * 	XString			  strLocation;		--Location
 *      int			  iDefault;		-- Default 
 * };
 *
 */

public class Address implements ASN1Type
{

	public AddressHdr header;
	public byte[] strName;
	public String strMobile;
	public byte[] strRealName;
	public byte[] strIDCode;
	public byte[] strAlias;
	public byte[] strProvince;
	public byte[] strCity;
	public byte[] strCounty;
	public byte[] strLocation;
	public BigInteger iDefault;

	/**
	 * Makes a deep copy: a new header, a fresh array for each byte field filled by
	 * System.arraycopy, and a new String for strMobile, so later changes to the copy's bytes leave
	 * arg untouched. Every byte array in arg must be non-null, since each length is read; iDefault
	 * is shared, which is enough for an immutable BigInteger.
	 */
	public Address(Address arg)
	{
		header = new AddressHdr(arg.header);
		strName = new byte[arg.strName.length];
		System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
		strMobile = new String(arg.strMobile);
		strRealName = new byte[arg.strRealName.length];
		System.arraycopy(arg.strRealName, 0, strRealName, 0, arg.strRealName.length);
		strIDCode = new byte[arg.strIDCode.length];
		System.arraycopy(arg.strIDCode, 0, strIDCode, 0, arg.strIDCode.length);
		strAlias = new byte[arg.strAlias.length];
		System.arraycopy(arg.strAlias, 0, strAlias, 0, arg.strAlias.length);
		strProvince = new byte[arg.strProvince.length];
		System.arraycopy(arg.strProvince, 0, strProvince, 0, arg.strProvince.length);
		strCity = new byte[arg.strCity.length];
		System.arraycopy(arg.strCity, 0, strCity, 0, arg.strCity.length);
		strCounty = new byte[arg.strCounty.length];
		System.arraycopy(arg.strCounty, 0, strCounty, 0, arg.strCounty.length);
		strLocation = new byte[arg.strLocation.length];
		System.arraycopy(arg.strLocation, 0, strLocation, 0, arg.strLocation.length);		
		iDefault = arg.iDefault;

	}


	/**
	 * Creates the header and an empty strMobile but leaves all eight byte arrays and iDefault
	 * null; they must be filled by decode or the caller before use.
	 */
	public Address()
	{
		super();
		header = new AddressHdr();
		strMobile = new String();
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeOctetString(strName);
		// strMobile is the one text field written as a NumericString rather than an OCTET STRING,
		// and decode reads it back with the matching NumericString call.
		enc.encodeNumericString(strMobile);
		enc.encodeOctetString(strRealName);
		enc.encodeOctetString(strIDCode);
		enc.encodeOctetString(strAlias);
		enc.encodeOctetString(strProvince);
		enc.encodeOctetString(strCity);
		enc.encodeOctetString(strCounty);
		enc.encodeOctetString(strLocation);
		enc.encodeInteger(iDefault);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// header is decoded in place, so it must already exist; both constructors provide it.
		header.decode(dec);
		strName = dec.decodeOctetString();
		strMobile = dec.decodeNumericString();
		strRealName = dec.decodeOctetString();
		strIDCode = dec.decodeOctetString();
		strAlias = dec.decodeOctetString();
		strProvince = dec.decodeOctetString();
		strCity = dec.decodeOctetString();
		strCounty = dec.decodeOctetString();
		strLocation = dec.decodeOctetString();				
		iDefault = dec.decodeInteger();
		dec.endOf(seq_nr);
	}
	
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("header = ");
		header.print(os, indent+2);
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strName = ");
		// Hex.toString is used because the byte fields carry no character set in this class, so
		// they are shown as raw hexadecimal.
		os.print(Hex.toString(strName));
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strMobile = ");
		os.print(strMobile.toString());
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strRealName = ");
		os.print(Hex.toString(strRealName));
		os.println(',');
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strIDCode = ");
		os.print(Hex.toString(strIDCode));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strAlias = ");
		os.print(Hex.toString(strAlias));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strProvince = ");
		os.print(Hex.toString(strProvince));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strCity = ");
		os.print(Hex.toString(strCity));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strCounty = ");
		os.print(Hex.toString(strCounty));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("strLocation = ");
		os.print(Hex.toString(strLocation));
		os.println(',');		
		for (ii=0; ii < indent+2; ++ii) os.print(' ');
		os.print("iDefault = ");
		// iDefault must be non-null here, or toString throws NullPointerException.
		os.print(iDefault.toString());
		os.println();
		for (ii=0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
