/*
 * Holds five optional integer keys, an optional quantity interval, an optional row limit and an
 * optional order list, and converts them to and from an ASN.1 SEQUENCE. Every field starts null.
 * encode writes a field only when it is set, each under its own implicit tag with class 2 and
 * numbers 0 to 7 in field order. decode reads the fields back in that same order, so both methods
 * must keep the same tag numbers and order. print renders the set fields as indented text, and
 * toString captures that text as a String.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualBundleCatalogueCondition implements ASN1Type
{
	public BigInteger piBrand = null;
	public BigInteger piTransfer = null;
	public BigInteger piReceiver = null;
	public BigInteger piMdse = null;
	public BigInteger piMarque = null;
	public XIntervalInt32 piQuantity = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;
	
	public VirtualBundleCatalogueCondition()
	{
	}
	
	/**
	 * BigInteger values are shared by reference, which works because BigInteger is immutable. The
	 * three structured fields are rebuilt through their own copy constructors, so later changes to
	 * them do not reach arg. Null fields stay null.
	 */
	public VirtualBundleCatalogueCondition(VirtualBundleCatalogueCondition arg)
	{
		if (arg.piBrand != null)
		{
			piBrand = arg.piBrand;
		}
		
		if (arg.piTransfer != null)
		{
			piTransfer = arg.piTransfer;
		}
		
		if (arg.piReceiver != null)
		{
			piReceiver = arg.piReceiver;
		}
		
		if (arg.piMdse != null)
		{
			piMdse = arg.piMdse;
		}
		
		if (arg.piMarque != null)
		{
			piMarque = arg.piMarque;
		}
		
		if (arg.piQuantity != null)
		{
			piQuantity = new XIntervalInt32(arg.piQuantity);
		}
		
		if (arg.pLimit != null)
		{
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		
		if (arg.plstOrder != null)
		{
			plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		// seq_nr identifies the open SEQUENCE, and endOf(seq_nr) at the end closes it, so every
		// field write must happen between these two calls.
		int seq_nr = enc.encodeSequence();
		if (piBrand != null)
		{
			// The implicit tag replaces the element's own INTEGER tag. Without it, all five
			// optional integers would carry the same tag, and a reader could not tell which ones
			// are present.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piBrand);
		}
		if (piTransfer != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piTransfer);
		}
		if (piReceiver != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piReceiver);
		}
		if (piMdse != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			enc.encodeInteger(piMdse);
		}
		if (piMarque != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			enc.encodeInteger(piMarque);
		}
		if (piQuantity != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piQuantity.encode(enc);
		}
		if (pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			pLimit.encode(enc);
		}
		if (plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// A field is read only when nextIsOptional reports false for its tag. Otherwise the field
		// keeps its current value, which is null for a fresh object but may be an earlier value
		// when decode runs twice on the same object.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piBrand = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piTransfer = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piReceiver = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			piMdse = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			piMarque = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			// The nested object is created before decoding because its decode fills an existing
			// instance rather than returning one.
			piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piQuantity.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		// With only piBrand set to 7 and indent 0, the output is the header line, then "  piBrand
		// = 7,", then "}" with no trailing newline. Nested values get indent + 2 so their closing
		// brace lines up under their label.
		os.println("{ -- SEQUENCE --");
		if (piBrand != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if (piTransfer != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piTransfer = ");
			os.print(piTransfer.toString());
			os.println(',');
		}
		if (piReceiver != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piReceiver = ");
			os.print(piReceiver.toString());
			os.println(',');
		}
		if (piMdse != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piMdse = ");
			os.print(piMdse.toString());
			os.println(',');
		}
		if (piMarque != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piMarque = ");
			os.print(piMarque.toString());
			os.println(',');
		}
		if (piQuantity != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("piQuantity = ");
			piQuantity.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null)
		{
			for (int ii = 0; ii < indent + 2; ii++)
			{
				os.print(' ');
			}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			// plstOrder is the last field, so it ends with a plain newline instead of a comma.
			os.println();
		}
		for (int ii = 0; ii < indent; ii++)
		{
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	/**
	 * Buffers the print(os) output in memory. Closing the PrintStream flushes it before the bytes
	 * become a String in the platform's default charset.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
