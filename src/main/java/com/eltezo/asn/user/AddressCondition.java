/*
 * Represents an address query filter whose five members are all optional, with null meaning
 * absent. encode writes only the non-null members, each under an implicit context-specific tag
 * numbered 0 to 4 in declaration order, and decode probes for those same tags in the same order.
 * The tag numbers and their order must therefore stay matched on both sides. print lists only the
 * members that are set.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * TAddressCondition	-- SEQUENCE --
 *
 * struct XDeliveryAddressCondition {
 *   int		        *piUser;
 *   int		        *piAddr;	
 *   int		        *piDefault;									
 *   XRowLimit			*pLimit;
 *   XOrderList			*plstOrder;
 *};
 *
 */



public class AddressCondition implements ASN1Type
{
	public BigInteger piUser;
	public BigInteger piAddr;
	public BigInteger piDefault;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;

	/**
	 * Copies only the non-null members of arg; the others stay at Java's default null. The ids are
	 * shared immutable BigIntegers, while pLimit and plstOrder get new objects from their copy
	 * constructors.
	 */
	public AddressCondition(AddressCondition arg)
	{
		if (arg.piUser != null) {
			piUser = arg.piUser;
		}
		if (arg.piAddr != null) {
			piAddr = arg.piAddr;
		}
		if (arg.piDefault != null) {
			piDefault = arg.piDefault;
		}
		if (arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		}

	}

	public AddressCondition()
	{
		super();
		piUser = null;
		piAddr = null;
		piDefault = null;
		pLimit = null;
		plstOrder = null;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		// optional members carry context-specific (class 2) implicit tags
		if (piUser != null) {
			// The implicit tag replaces the usual INTEGER tag so a reader can tell which optional
			// member follows even when earlier ones were skipped; for example, with only piDefault
			// set the sequence holds a single element tagged context-specific 2.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			enc.encodeInteger(piUser);
		}
		if (piAddr != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piAddr);
		}
		if (piDefault != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			enc.encodeInteger(piDefault);
		}
		if (pLimit != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			pLimit.encode(enc);
		}
		if (plstOrder != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			plstOrder.encode(enc);
		}		
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// A member is read only when nextIsOptional returns false for its tag; otherwise the field
		// keeps whatever value it already had, so decoding into a reused object can leave values
		// from an earlier decode in place.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piUser = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piAddr = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piDefault = dec.decodeInteger();
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
			// The nested objects start null, so each is created just before it is filled.
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pLimit.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstOrder.decode(dec);
		}			
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		int ii;
		if (piUser != null) {
			for (ii=0; ii < indent+2; ++ii) os.print(' ');
			os.print("piUser = ");
			os.print(piUser.toString());
			os.println(',');
		}
		if (piAddr != null) {
			for (ii=0; ii < indent+2; ++ii) os.print(' ');
			os.print("piAddr = ");
			os.print(piAddr.toString());
			os.println(',');
		}
		if (piDefault != null) {
			for (ii=0; ii < indent+2; ++ii) os.print(' ');
			os.print("piDefault = ");
			os.print(piDefault.toString());
			os.println(',');
		}
		if (pLimit != null) {
			for (ii=0; ii < indent+2; ++ii) os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (ii=0; ii < indent+2; ++ii) os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			os.println();
		}

		for (ii=0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
