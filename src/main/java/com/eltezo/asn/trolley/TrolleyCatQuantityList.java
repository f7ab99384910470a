/*
 * Holds a vender, a vendee, a document type and a merchandise quantity list, and turns them into
 * one ASN.1 SEQUENCE or reads them back from one. encode and decode visit the four fields in the
 * same order and use no tags, so that order is the wire layout and both methods must change
 * together. print writes the same fields as indented text, and toString returns that text as a
 * string.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseQuantityList;

import java.math.BigInteger;

public class TrolleyCatQuantityList
    implements ASN1Type
{
	/**
	 * Starts null; print calls toString on it, so it must be assigned before printing, as must
	 * iVendee.
	 */
	public BigInteger					iVender;
	public BigInteger					iVendee;
    public MdseDocumentType				iType = new MdseDocumentType();
    public MdseQuantityList 			lstMerchandise = new MdseQuantityList();
    
    public TrolleyCatQuantityList() {}
    /**
     * The BigInteger values are shared, which is enough because they are immutable; iType and
     * lstMerchandise get new instances from their copy constructors.
     */
    public TrolleyCatQuantityList(TrolleyCatQuantityList arg)
    {
		iVender = arg.iVender;
		iVendee = arg.iVendee;
    	iType = new MdseDocumentType(arg.iType);
    	lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVender);
		enc.encodeInteger(iVendee);
		iType.encode(enc);
		lstMerchandise.encode(enc);
		enc.endOf(seq_nr);
    }

    /**
     * Fills the iType and lstMerchandise objects already held rather than replacing them; endOf
     * closes the sequence by the number decodeSequence returned.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		iType.decode(dec);
		lstMerchandise.decode(dec);
		dec.endOf(seq_nr);
    }

    /**
     * Each field goes on its own line at indent + 2 spaces, and nested values get that deeper
     * indent; the closing brace sits at indent with no newline after it.
     */
    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        os.println("{ -- SEQUENCE --");
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iVender = ");
		os.print(iVender.toString());
		os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iVendee = ");
		os.print(iVendee.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iType = ");
		iType.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("lstMerchandise = ");
		lstMerchandise.print(os, indent + 2);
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
