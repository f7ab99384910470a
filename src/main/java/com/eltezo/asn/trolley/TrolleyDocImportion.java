/*
 * Carries a request to import a document into a cart and converts it to and from one ASN.1
 * SEQUENCE and to indented text. encode writes the two party INTEGERs, then lets MdseDocumentType
 * and XInt64 encode themselves, and decode reads the same four items back by position. print nests
 * the two objects' own output at indent + 2, and toString renders print at indent zero.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseDocumentType;

import java.math.BigInteger;

/**
 * ASN.1 SEQUENCE that imports a document into a cart: vender, vendee, cart type and document.
 * Every field is required and untagged, in that order.
 */
public class TrolleyDocImportion
    implements ASN1Type
{
	public BigInteger					iVender;
	public BigInteger					iVendee;
	public MdseDocumentType				iType = new MdseDocumentType();
	/**
	 * iType and iDoc are created here so that decode can fill them in place, while the two
	 * BigInteger parties stay null until they are set.
	 */
	public XInt64						iDoc = new XInt64();
    
    public TrolleyDocImportion() {}
    public TrolleyDocImportion(TrolleyDocImportion arg)
    {
		iVender = arg.iVender;
		iVendee = arg.iVendee;
		iType = new MdseDocumentType(arg.iType);
		// Both nested objects are copied into new instances, while the BigInteger parties are
		// shared with arg.
		iDoc = new XInt64(arg.iDoc);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVender);
		enc.encodeInteger(iVendee);
		iType.encode(enc);
		// The document number goes last, and decode reads it last too, because no tags mark the
		// fields.
		iDoc.encode(enc);
		enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		iType.decode(dec);
		iDoc.decode(dec);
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
		iType.print(os, indent + 2);
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iDoc = ");
		// iDoc prints itself at indent + 2, and the plain newline after it ends the last field
		// line.
		iDoc.print(os, indent + 2);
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
