/*
 * Carries a request to repair inventory and converts it to and from one ASN.1 SEQUENCE and to
 * indented text. The deputy INTEGER and the XInt64 document are always written and read in that
 * order. The auto-clean flag follows only when it is non-null, marked by an implicit tag [0].
 * decode detects the flag by that tag, so encode and decode must use the same tag.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.math.BigInteger;

/**
 * ASN.1 SEQUENCE asking to repair the inventory of one document for a deputy. iDeputy and iDoc are
 * required and untagged; the optional piAutoClean carries implicit tag [0] and is absent when null.
 */
public class TrolleyInvRepairation
    implements ASN1Type
{
	public BigInteger					iDeputy;
	public XInt64						iDoc = new XInt64();
	/**
	 * null means the flag is left out of the encoding; any non-null value is written, whatever it
	 * holds.
	 */
	public XBooleanValue				piAutoClean = null;
    
    public TrolleyInvRepairation() {}
    public TrolleyInvRepairation(TrolleyInvRepairation arg)
    {
		iDeputy = arg.iDeputy;
		// The document and any flag are copied into new objects, while iDeputy is shared with arg.
		iDoc = new XInt64(arg.iDoc);
		if (arg.piAutoClean != null)
			piAutoClean = new XBooleanValue(arg.piAutoClean);
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iDeputy);
		iDoc.encode(enc);
		if (piAutoClean != null)
		{
			// The implicit tag [0] replaces the flag's own tag so that decode can detect it with
			// nextIsOptional.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piAutoClean.encode(enc);
		}
		enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
		iDeputy = dec.decodeInteger();
		iDoc.decode(dec);
		// nextIsOptional returns false when the next element carries tag [0]. Otherwise
		// piAutoClean keeps its current value, which is null for a new object.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			piAutoClean = new XBooleanValue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piAutoClean.decode(dec);
		}
		dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        os.println("{ -- SEQUENCE --");
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iDeputy = ");
		os.print(iDeputy.toString());
        os.println(',');
		for(ii=0; ii < indent + 2; ii++) os.print(' ');
		os.print("iDoc = ");
		iDoc.print(os, indent + 2);
        os.println(',');
		// When the flag is absent, print writes no line for it.
		if (piAutoClean != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piAutoClean = ");
			piAutoClean.print(os, indent + 2);
			os.println();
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
