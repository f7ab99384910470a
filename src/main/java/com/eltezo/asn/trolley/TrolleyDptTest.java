/*
 * Carries a request to check the deposits for a cart's merchandise and converts it to and from one
 * ASN.1 SEQUENCE and to indented text. encode writes the vender and vendee INTEGERs and then lets
 * MdseRefQuantityList encode itself, and decode reads the three back in the same order. print
 * nests the list's own output at indent + 2.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseRefQuantityList;

import java.math.BigInteger;

/**
 * ASN.1 SEQUENCE asking for the deposits a cart's merchandise needs: vender, vendee and the
 * merchandise quantities. Every field is required and untagged, in that order.
 */
public class TrolleyDptTest
    implements ASN1Type
{
	public BigInteger					iVender;
	public BigInteger					iVendee;
	/**
	 * The list is created up front so that decode can fill it in place, and encode always calls
	 * its encode, even when the list is empty.
	 */
	public MdseRefQuantityList			lstMerchandise = new MdseRefQuantityList();
    
    public TrolleyDptTest() {}
    public TrolleyDptTest(TrolleyDptTest arg)
    {
		iVender = arg.iVender;
		iVendee = arg.iVendee;
		// The copy gets its own list object from MdseRefQuantityList's copy constructor, while the
		// BigInteger parties are shared with arg.
		lstMerchandise = new MdseRefQuantityList(arg.lstMerchandise);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iVender);
		enc.encodeInteger(iVendee);
		lstMerchandise.encode(enc);
		enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		iVender = dec.decodeInteger();
		iVendee = dec.decodeInteger();
		// The list is decoded last, after both parties, which matches the order that encode writes
		// them.
		lstMerchandise.decode(dec);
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
		os.print("lstMerchandise = ");
		// The list prints itself at indent + 2, and the newline after it ends the last field line.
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
