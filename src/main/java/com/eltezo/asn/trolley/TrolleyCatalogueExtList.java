package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ASN.1 SEQUENCE OF TrolleyCatalogueExt kept in a raw Vector. Every element must be a
 * TrolleyCatalogueExt, or encode and print throw ClassCastException.
 */
public class TrolleyCatalogueExtList
    extends Vector implements ASN1Type
{
    public TrolleyCatalogueExtList() {}
    /**
     * Shallow copy: the new list holds the same TrolleyCatalogueExt objects as arg.
     */
    public TrolleyCatalogueExtList(TrolleyCatalogueExtList arg)
    {
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
			addElement((TrolleyCatalogueExt) e.nextElement());
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			((TrolleyCatalogueExt) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
    }

    /**
     * Decoded elements are appended after any already in the list.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr))
		{
			TrolleyCatalogueExt tmp = new TrolleyCatalogueExt();
			tmp.decode(dec);
			addElement(tmp);
		}
    }

    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			((TrolleyCatalogueExt) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) os.println();
		}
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
