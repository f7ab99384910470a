/*
 * Holds an optional set of inventory-catalogue filter values and converts it to and from an ASN.1
 * SEQUENCE, or prints it as indented text. Every field starts null and counts as absent. encode
 * writes only the non-null fields, each under its own implicit tag. decode fills only the fields
 * whose tag is next in the input. Both walk the fields in the same fixed order, and the tag
 * numbers 0 to 6 follow that order, so adding a field means giving it the next number in encode,
 * decode and print together.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/*
 * InventoryCatalogueCondition ::= SEQUENCE
 * {
 * 		piDoc TIDocInventory OPTIONAL,
 * 		piBrand MdseBrandId OPTIONAL,
 * 		piMdse MdseId  OPTIONAL,
 * 		piMarque MdseMarqueId OPTIONAL,
 * 		piQuantity TIntervalInt32 OPTIONAL,
 * 		pLimit TDBRowLimit OPTIONAL,
 * 		plstOrder TDBOrderList OPTIONAL
 * }
 */

public class InventoryCatalogueCondition implements ASN1Type
	{
	
	/**
	 * A null field is left out of the encoding and out of the printed text. A non-null field is
	 * always written, even when it holds a zero value.
	 */
	public XInt64 piDoc = null;
	public BigInteger piBrand = null;
	public BigInteger piMdse = null;
	public BigInteger piMarque = null;
	public XIntervalInt32 piQuantity = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;
	
	public InventoryCatalogueCondition() {}
	
	/**
	 * The three BigInteger ids are copied by reference, which is enough because BigInteger is
	 * immutable. The XInt64, XIntervalInt32, XDBRowLimit and XDBOrderList values get new objects
	 * through their copy constructors, so a later change to one of them in the copy leaves arg
	 * alone.
	 */
	public InventoryCatalogueCondition(InventoryCatalogueCondition arg)
		{
		if (arg.piDoc != null) {piDoc = new XInt64(arg.piDoc);};
		if (arg.piBrand != null) {piBrand = arg.piBrand;};
		if (arg.piMdse != null) {piMdse = arg.piMdse;};
		if (arg.piMarque != null) {piMarque = arg.piMarque;};
		if (arg.piQuantity != null) {piQuantity = new XIntervalInt32(arg.piQuantity);};
		if (arg.pLimit != null) {pLimit = new XDBRowLimit(arg.pLimit);};
		if (arg.plstOrder != null) {plstOrder = new XDBOrderList(arg.plstOrder);};
		}
	
	public void encode(ASN1Encoder enc)
	throws ASN1Exception
		{
		// The number returned by encodeSequence identifies this open SEQUENCE, and endOf must get
		// it back once all present fields are written. If every field is null, the result is an
		// empty SEQUENCE.
		int seq_nr = enc.encodeSequence();
		
		if (piDoc != null)
			{
			// nextIsImplicit must come right before the value's own encode call, because it
			// replaces the tag of the next element written. The second argument is the field's
			// position, here 0 for piDoc.
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 0 ));
			piDoc.encode(enc);
			}
		
		if (piBrand != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 1 ));
			enc.encodeInteger(piBrand);
			}
		
		if (piMdse != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 2 ));
			enc.encodeInteger(piMdse);
			}
		
		if (piMarque != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 3 ));
			enc.encodeInteger(piMarque);
			}
		
		if (piQuantity != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 4 ));
			piQuantity.encode(enc);
			}
		
		if (pLimit != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 5 ));
			pLimit.encode(enc);
			}
		
		if (plstOrder != null)
			{
			enc.nextIsImplicit(ASN1Encoder.makeTag( 2, 6 ));
			plstOrder.encode(enc);
			}
		
		enc.endOf(seq_nr);
		}
	
	public void decode(ASN1Decoder dec)
	throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		
		// nextIsOptional returns true when the next element does not carry the given tag, and then
		// the field stays null. Because the checks run in tag order 0 to 6, an input such as [1]
		// then [4] sets only piBrand and piQuantity.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 0)))
			{
			// The holder object has to exist before its decode method can fill it. This is why
			// only present composite fields are allocated here.
			piDoc = new XInt64();
			
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 0));
			piDoc.decode(dec);
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 1)))
			{
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 1));
			piBrand = dec.decodeInteger();
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 2)))
			{
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 2));
			piMdse = dec.decodeInteger();
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 3)))
			{
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 3));
			piMarque = dec.decodeInteger();
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 4)))
			{
			piQuantity = new XIntervalInt32();
			
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 4));
			piQuantity.decode(dec);
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 5)))
			{
			pLimit = new XDBRowLimit();
			
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 5));
			pLimit.decode(dec);
			}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag( 2, 6)))
			{
			plstOrder = new XDBOrderList();
			
			dec.nextIsImplicit(ASN1Decoder.makeTag( 2, 6));
			plstOrder.decode(dec);
			}
		
		dec.endOf(seq_nr);
		}
	
	/**
	 * Each present field goes on its own line, indented two spaces more than indent, followed by a
	 * comma. Nested values are printed at indent+2. The closing brace is placed at the caller's
	 * indent, with no newline after it.
	 */
	public void print(PrintStream os, int indent)
		{
		int ii;
		
		os.println("{ -- SEQUENCE --");
			
		if (piDoc != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("piDoc = ");
		piDoc.print(os, indent + 2); os.println(',');
		}
		
		if (piBrand != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("piBrand = ");
		os.print( piBrand . toString() ); os.println(',');
		}
		
		if (piMdse != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("piMdse = ");
		os.print( piMdse . toString() ); os.println(',');
		}
		
		if (piMarque != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("piMarque = ");
		os.print( piMarque . toString() ); os.println(',');
		}
		
		if (piQuantity != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("piQuantity = ");
		piQuantity.print(os, indent + 2); os.println(',');
		}
		
		if (pLimit != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("pLimit = ");
		pLimit.print(os, indent + 2); os.println(',');
		}
		
		if (plstOrder != null)
		{
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		
		os.print("plstOrder = ");
		// plstOrder is printed last, so it gets a plain newline instead of a comma.
		plstOrder.print(os, indent + 2); os.println();
		}
		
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
		// The text is built in memory with the same print(PrintStream) call used for streams. The
		// bytes are turned into a String with the platform's default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		
		print(ps);
		
		// Closing the PrintStream flushes anything it has buffered into baos before the bytes are
		// read.
		ps.close();
		
		return baos.toString();
		}
}
