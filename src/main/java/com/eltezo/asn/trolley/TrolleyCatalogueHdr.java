/*
 * Carries the six keys of a cart row and converts them to and from one ASN.1 SEQUENCE and to
 * indented text. encode and decode walk the fields in the same fixed order, with the cart type
 * handled by MdseDocumentType's own methods between the two party INTEGERs and the three
 * merchandise INTEGERs. decode reads by position, so reordering either method breaks the other.
 * print writes one field per line, with commas after all but the last.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentType;

import java.math.BigInteger;

/**
 * ASN.1 SEQUENCE keying one cart row: vender, vendee, cart type, merchandise, marque and reference
 * marque. Every field is required and untagged, in that order.
 */
public class TrolleyCatalogueHdr
    implements ASN1Type
{
	public BigInteger					iVender;
	public BigInteger					iVendee;
	/**
	 * iType is created up front so that decode can fill it in place, while the BigInteger fields
	 * stay null until they are set.
	 */
	public MdseDocumentType				iType = new MdseDocumentType();
	public BigInteger					iMdse;
	public BigInteger					iMarque;
	public BigInteger					iRefMarque;
    
    public TrolleyCatalogueHdr() {}
    public TrolleyCatalogueHdr(TrolleyCatalogueHdr arg)
    {
		iVender = arg.iVender;
		iVendee = arg.iVendee;
		// The cart type is copied into a new object, while the BigInteger keys are shared with
		// arg.
		iType = new MdseDocumentType(arg.iType);
		iMdse = arg.iMdse;
		iMarque = arg.iMarque;
		iRefMarque = arg.iRefMarque;
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVender);
		enc.encodeInteger(iVendee);
		iType.encode(enc);
		enc.encodeInteger(iMdse);
		enc.encodeInteger(iMarque);
		enc.encodeInteger(iRefMarque);
		enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		// decode reuses the existing iType object and overwrites its content.
		iType.decode(dec);
		iMdse = dec.decodeInteger();
		iMarque = dec.decodeInteger();
		iRefMarque = dec.decodeInteger();
		dec.endOf(seq_nr);
    }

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
		// iType prints itself starting at indent + 2, so any nested lines line up under this
		// field.
		iType.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMdse = ");
		os.print(iMdse.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iMarque = ");
		os.print(iMarque.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iRefMarque = ");
		// Any BigInteger left null makes print throw NullPointerException at its toString call.
		os.print(iRefMarque.toString());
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
