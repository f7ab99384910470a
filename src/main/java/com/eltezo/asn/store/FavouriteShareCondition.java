/*
 * Describes a filter with seven optional fields, each left null when it is not used. It is encoded
 * as an ASN.1 SEQUENCE in which each present field gets an implicit tag built from (2, n), with n
 * running from 0 to 6 in field order. An all-null condition encodes as an empty SEQUENCE. decode
 * probes the tags in that same order, so field order, tag numbers and the encode and decode steps
 * must change together. For example, with only piVender and pLimit set, the sequence holds two
 * elements tagged (2, 3) and then (2, 5).
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.math.BigInteger;

public class FavouriteShareCondition implements ASN1Type
{
	/**
	 * In every field, null means "no constraint on this column" and nothing is sent for it.
	 */
	public BigInteger  		piUser;  		// ID of a PERSON(PERSON.IID) who purchases the coupon
    public BigInteger  		piBrand;  		// ID of a BRAND(BRAND.IID) which is owned by the coupon
    public BigInteger	  	piSharer;  		// ID of the person who shares the coupon
    public BigInteger  		piVender;  		// ID of the vender
    public XIntervalDate  	piCTime; 		// created time of the coupon
    /* Optional Tag Definition */	public XDBRowLimit    	pLimit;   		// extract condition
    public XDBOrderList 	plstOrder;  	// order of the extract
    /* End Of Optional Tag Definition */
	/* Initialize Function */
    public FavouriteShareCondition()
    {
        // These assignments repeat the Java defaults; the resulting all-null state encodes as an
        // empty SEQUENCE.
        piUser = null;
        piBrand = null;
        piSharer = null;
        piVender = null;
        piCTime = null;
		pLimit = null;
        plstOrder = null;
	} /* End Of Constructor */
	/* Clone Function */	public FavouriteShareCondition(final FavouriteShareCondition arg)
    {
        // BigInteger values are shared by reference, while the interval, limit and order are
        // rebuilt through their own copy constructors, so the copy does not share them with arg.
        if (arg.piUser != null) { piUser = arg.piUser; }
        if (arg.piBrand != null) { piBrand = arg.piBrand; }
        if (arg.piSharer != null) { piSharer = arg.piSharer; }
        if (arg.piVender != null) { piVender = arg.piVender; }
        if (arg.piCTime != null) { piCTime = new XIntervalDate(arg.piCTime); }
        if (arg.pLimit != null) { pLimit = new XDBRowLimit(arg.pLimit); }
        if (arg.plstOrder != null) { plstOrder = new XDBOrderList(arg.plstOrder); }
	} /* End Of Constructor */
	/* encode/decode/print/toString Function */	public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_nr = enc.encodeSequence();
		// The four IDs are all INTEGERs, and the distinct implicit tags are what let the receiver
		// tell which of them were sent. Without the tags, a single optional integer could not be
		// matched to its field.
		if (piUser != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piUser);
        }
        if (piBrand != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piBrand);
        }
        if (piSharer != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piSharer);
        }
        if (piVender != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeInteger(piVender);
        }
        if (piCTime != null)
        {
            // Nested types get their tag through nextIsImplicit immediately before their own
            // encode, which then writes under that tag.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piCTime.encode(enc);
        }
		if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            pLimit.encode(enc);
        }
        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            plstOrder.encode(enc);
        }
	enc.endOf(seq_nr);
	} /* End Of encode */
	public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_nr = dec.decodeSequence();
		// Each probe decodes the field only when the next element carries its tag. An absent field
		// stays null on a fresh object but keeps its old value on a reused one.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piUser = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piBrand = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piSharer = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piVender = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            // The interval, limit and order objects are allocated only when their tag is present,
            // so absent ones remain null after decoding.
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piCTime.decode(dec);
        }
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            plstOrder.decode(dec);
        }
	dec.endOf(seq_nr);
	} /* End Of decode */
	/**
	 * Prints a line only for each field that is set. For example, piUser = 5 and a limit give "{
	 * -- SEQUENCE --", "  piUser = 5,", "  pLimit = ...,", and then "}". With nothing set, the
	 * header is followed directly by "}".
	 */
	public void print(final java.io.PrintStream os, final int indent)
    {
        os.println("{ -- SEQUENCE --");

        int ii;if (piUser != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }
        if (piBrand != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piBrand = ");
            os.print(piBrand.toString());
            os.println(',');
        }
        if (piSharer != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piSharer = ");
            os.print(piSharer.toString());
            os.println(',');
        }
        if (piVender != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piVender = ");
            os.print(piVender.toString());
            os.println(',');
        }
        if (piCTime != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("piCTime = ");
            piCTime.print(os, indent + 2);
            os.println(',');
        }
		if (pLimit != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        // Only the plstOrder line ends without a comma; a line before it keeps its comma even when
        // plstOrder is absent.
        if (plstOrder != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }
	// The closing brace is printed at indent without a newline, so a caller nesting this output
	// continues on the same line.
	for (ii = 0; ii < indent; ++ii) { os.print(' '); }
        os.print('}');
    } /* End Of print */
    public void print(final java.io.PrintStream os)
    {
        print(os, 0);
    } /* End Of print */

    public String toString()
    {
        final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    } /* End Of toString */
}
