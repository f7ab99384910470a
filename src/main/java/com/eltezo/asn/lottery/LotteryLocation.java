/*
 * Represents a SEQUENCE made of a LotteryTicketHdr header followed by three octet strings. encode
 * and decode handle the fields in the same fixed order (header, strContact, strMobile,
 * strLocation), so the peer must use that order too. print lays the fields out one per line and
 * shows the byte fields through Hex.toString.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Definition of type LotteryLocation
public class LotteryLocation implements ASN1Type
{
	public LotteryTicketHdr header;
	/**
	 * These are raw byte fields with no character encoding applied, and they stay null until
	 * assigned or decoded.
	 */
	public byte[] strContact;
	public byte[] strMobile;
	public byte[] strLocation;

	/**
	 * Only header is created here, so the three byte arrays must be set before copying, because
	 * the copy constructor reads their lengths.
	 */
	public LotteryLocation()
	{
		header = new LotteryTicketHdr();
	}

	public LotteryLocation(LotteryLocation arg)
	{
		header = new LotteryTicketHdr(arg.header);
		// Each array is duplicated so the copy and arg do not share byte storage, which means
		// arg's arrays must be non-null.
		strContact = new byte[arg.strContact.length];
		System.arraycopy(arg.strContact, 0, strContact, 0, arg.strContact.length);
		strMobile = new byte[arg.strMobile.length];
		System.arraycopy(arg.strMobile, 0, strMobile, 0, arg.strMobile.length);
		strLocation = new byte[arg.strLocation.length];
		System.arraycopy(arg.strLocation, 0, strLocation, 0, arg.strLocation.length);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeOctetString(strContact);
		enc.encodeOctetString(strMobile);
		enc.encodeOctetString(strLocation);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		header.decode(dec);
		strContact = dec.decodeOctetString();
		strMobile = dec.decodeOctetString();
		strLocation = dec.decodeOctetString();
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		// The header prints itself two spaces deeper, so its own closing brace lines up with these
		// field names.
		header.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strContact = ");
		os.print(Hex.toString(strContact));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strMobile = ");
		os.print(Hex.toString(strMobile));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strLocation = ");
		os.print(Hex.toString(strLocation));
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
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
