/*
 * Holds one catalogue entry (a header, brand and quantity integers, a money amount and a time) and
 * carries it as one ASN.1 SEQUENCE. encode and decode visit header, iBrand, iQuantity, iMoney and
 * iCTime in the same order and use no tags, so the field order is the wire layout and both methods
 * must change together. print writes an indented text form that toString captures as a string.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.math.BigInteger;

public class TrolleyCatalogue
    implements ASN1Type
{
	public TrolleyCatalogueHdr			header = new TrolleyCatalogueHdr();
    /**
     * iBrand and iQuantity start null and must be assigned before print, which calls toString on
     * them.
     */
    public BigInteger					iBrand;
	public BigInteger					iQuantity;
	public XInt64						iMoney = new XInt64();
	public XDate						iCTime = new XDate();
    
    public TrolleyCatalogue() {}
    /**
     * The header, money and time get new instances from their copy constructors; the BigInteger
     * fields are immutable, so sharing them is enough.
     */
    public TrolleyCatalogue(TrolleyCatalogue arg)
    {
    	header = new TrolleyCatalogueHdr(arg.header);
		iBrand = arg.iBrand;
		iQuantity = arg.iQuantity;
		iMoney = new XInt64(arg.iMoney);
		iCTime = new XDate(arg.iCTime);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		header.encode(enc);
		enc.encodeInteger(iBrand);
		enc.encodeInteger(iQuantity);
		iMoney.encode(enc);
		iCTime.encode(enc);
		enc.endOf(seq_nr);
    }

    /**
     * Decodes into the nested objects this instance already holds, so header, iMoney and iCTime
     * must be non-null first, as their initialisers make them.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		header.decode(dec);
		iBrand = dec.decodeInteger();
		iQuantity = dec.decodeInteger();
		iMoney.decode(dec);
		iCTime.decode(dec);
		dec.endOf(seq_nr);
    }

    /**
     * Nested values are printed two spaces deeper than this sequence's fields, and the closing
     * brace ends the output with no newline.
     */
    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        os.println("{ -- SEQUENCE --");
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("header = ");
		header.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iBrand = ");
		os.print(iBrand.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iQuantity = ");
		os.print(iQuantity.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMoney = ");
		iMoney.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iCTime = ");
		iCTime.print(os, indent + 2);
        os.println();
		for(ii=0; ii < indent; ii++) os.print(' ');
		os.print('}');
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    
    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
	
}
