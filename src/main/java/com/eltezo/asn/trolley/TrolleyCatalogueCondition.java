/*
 * Holds twelve optional values: identifiers for vender, vendee, merchandise, marque, reference
 * marque and brand, a type list, intervals for quantity, money and time, a row limit and an order
 * list. Null means absent, and only present fields are written. encode marks each present field
 * with its own implicit tag, numbered 0 to 11 in declaration order. decode probes those tags in
 * the same order to find which fields arrived. print and toString list only the present fields.
 */
package com.eltezo.asn.trolley;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.math.BigInteger;

public class TrolleyCatalogueCondition
    implements ASN1Type
{
    /**
     * Every field defaults to null, which encode and print treat as absent.
     */
    public BigInteger							piVender = null;
    public BigInteger							piVendee = null;
    public XInt32List							plstType = null;
    public BigInteger							piMdse = null;
    public BigInteger							piMarque = null;
    public BigInteger							piRefMarque = null;
    public BigInteger							piBrand = null;
	public XIntervalInt32						piQuantity = null;
	public XIntervalInt64						piMoney = null;
	public XIntervalDate						piCTime = null;
	public XDBRowLimit 							pLimit = null;
	public XDBOrderList 						plstOrder = null;
    
    public TrolleyCatalogueCondition() {}
    /**
     * Copies only the fields that are set in arg and leaves the rest null; BigInteger values are
     * shared because they are immutable, while the list, interval, limit and order values get new
     * instances from their copy constructors.
     */
    public TrolleyCatalogueCondition(TrolleyCatalogueCondition arg)
    {
    	if(arg.piVender != null)
    	{
    		piVender = arg.piVender;
    	}
    	if(arg.piVendee != null)
    	{
    		piVendee = arg.piVendee;
    	}
    	if(arg.plstType != null)
    	{
    		plstType = new XInt32List(arg.plstType);
    	}
    	if(arg.piMdse != null)
    	{
    		piMdse = arg.piMdse;
    	}
    	if(arg.piMarque != null)
    	{
    		piMarque = arg.piMarque;
    	}
    	if(arg.piRefMarque != null)
    	{
    		piRefMarque = arg.piRefMarque;
    	}
    	if(arg.piBrand != null)
    	{
    		piBrand = arg.piBrand;
    	}
    	if(arg.piQuantity != null)
    	{
    		piQuantity = new XIntervalInt32(arg.piQuantity);
    	}
    	if(arg.piMoney != null)
    	{
    		piMoney = new XIntervalInt64(arg.piMoney);
    	}
    	if(arg.piCTime != null)
    	{
    		piCTime = new XIntervalDate(arg.piCTime);
    	}
    	if(arg.pLimit != null)
    	{
			pLimit = new XDBRowLimit(arg.pLimit);
    	}
    	if(arg.plstOrder != null)
    	{
    		plstOrder = new XDBOrderList(arg.plstOrder);
    	}
    }
    
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        // Tag numbers follow field order, 0 to 11, and must stay in step with decode, which looks
        // for them in the same sequence.
        int seq_nr = enc.encodeSequence();
    	if(piVender != null)
		{
			// nextIsImplicit is called right before each field's encode, so that element carries
			// the field's numbered tag instead of its own; this is how decode tells the optional
			// fields apart.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piVender);
		}
    	if(piVendee != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piVendee);
		}
    	if(plstType != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			plstType.encode(enc);
		}
    	if(piMdse != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piMdse);
		}
    	if(piMarque != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			enc.encodeInteger(piMarque);
		}
    	if(piRefMarque != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			enc.encodeInteger(piRefMarque);
		}
    	if(piBrand != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			enc.encodeInteger(piBrand);
		}
    	if(piQuantity != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			piQuantity.encode(enc);
		}
    	if(piMoney != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			piMoney.encode(enc);
		}
    	if(piCTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			piCTime.encode(enc);
		}
    	if(pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
			pLimit.encode(enc);
		}
    	if(plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 11));
			plstOrder.encode(enc);
		}
		// endOf closes the sequence by the number encodeSequence returned, after all present
		// fields are written.
		enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        // Example: if only piBrand and pLimit were encoded, the stream holds elements tagged 6 and
        // 10. Tags 0 to 5 report absent and are skipped, 6 fills piBrand, 7 to 9 are skipped, 10
        // fills pLimit and 11 is skipped.
        int seq_nr = dec.decodeSequence();
    	// A field is read only when nextIsOptional returns false for its tag, and otherwise is
    	// left as it was. Decoding into a fresh instance therefore keeps absent fields null, but a
    	// reused instance keeps its earlier values.
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piVender = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piVendee = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)) )
		{
			// Composite fields are created only once their tag is found, because absent ones stay
			// null and there is no object to decode into.
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			plstType.decode(dec);
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piMdse = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piMarque = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piRefMarque = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)) )
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			piBrand = dec.decodeInteger();
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)) )
		{
			piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			piQuantity.decode(dec);
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)) )
		{
			piMoney = new XIntervalInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			piMoney.decode(dec);
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9)) )
		{
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			piCTime.decode(dec);
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10)) )
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
			pLimit.decode(dec);
		}
    	if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 11)) )
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 11));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent)
    {
        int ii = 0;
        os.println("{ -- SEQUENCE --");
    	// Each present field gets its own line at indent + 2 spaces, ending with a comma; an
    	// absent field prints no line at all.
    	if(piVender != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piVender = ");
			os.print(piVender.toString());
            os.println(',');
		}
    	if(piVendee != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piVendee = ");
			os.print(piVendee.toString());
            os.println(',');
		}
    	if(plstType != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("plstType = ");
			plstType.print(os, indent + 2);
            os.println(',');
		}
    	if(piMdse != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piMdse = ");
			os.print(piMdse.toString());
            os.println(',');
		}
    	if(piMarque != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piMarque = ");
			os.print(piMarque.toString());
            os.println(',');
		}
    	if(piRefMarque != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piRefMarque = ");
			os.print(piRefMarque.toString());
            os.println(',');
		}
    	if(piBrand != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piBrand = ");
			os.print(piBrand.toString());
            os.println(',');
		}
    	if(piQuantity != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piQuantity = ");
			piQuantity.print(os, indent + 2);
            os.println(',');
		}
    	if(piMoney != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piMoney = ");
			piMoney.print(os, indent + 2);
            os.println(',');
		}
    	if(piCTime != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
            os.println(',');
		}
    	if(pLimit != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
            os.println(',');
		}
    	// Only this last field ends its line without a comma.
    	if(plstOrder != null)
		{
			for(ii=0; ii < indent + 2; ii++) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
            os.println();
		}
		for(ii=0; ii < indent; ii++) os.print(' ');
		os.print('}');
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }
    
    /**
     * Prints at indent 0 into an in-memory stream. Closing the PrintStream flushes it before the
     * bytes become a String in the platform default charset.
     */
    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
	
}
