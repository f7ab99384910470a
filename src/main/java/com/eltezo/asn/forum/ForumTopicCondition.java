/*
 * Holds up to nine optional query filters as an ASN.1 SEQUENCE in which a null field means
 * "absent": three integers, two integer intervals, two date intervals, a row limit and an ordering
 * list. encode writes the non-null fields in tag order (2,0) through (2,8), and decode probes
 * those tags in the same order, allocating an object just for the fields it finds. print and
 * toString render the non-null fields as indented text, so one instance can be built, transmitted,
 * rebuilt and logged.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ForumTopicCondition implements ASN1Type
{
/**
 * All nine fields default to null, which encode, decode and print treat as "not given"; the
 * integer filters are BigIntegers, so their range is not limited to int or long.
 */
public BigInteger piTopic          = null;
public BigInteger piBrand          = null;
public BigInteger piUser           = null;
public XIntervalInt32 piPraise     = null;
public XIntervalInt32 piComment    = null;
public XIntervalDate piCTime               = null;
/**
 * This is the one field carried under an explicit tag: its encoding nests the inner type's own tag
 * inside an outer (2,6) wrapper, while its siblings use implicit tags.
 */
public XIntervalDateEx piETime = null;
public XDBRowLimit pLimit =  null;
public XDBOrderList plstOrder =  null;

public ForumTopicCondition()
	{
	}

/**
 * Fields that are null in arg stay null; the BigIntegers are immutable and can be shared, while
 * the interval, limit and order values get new objects from their own copy constructors.
 */
public ForumTopicCondition(ForumTopicCondition arg)
	{
	if ( arg.piTopic != null ) piTopic = arg.piTopic;
	if ( arg.piBrand != null ) piBrand = arg.piBrand;
	if ( arg.piUser != null ) piUser = arg.piUser;
	if ( arg.piPraise != null ) piPraise = new XIntervalInt32(arg.piPraise);
	if ( arg.piComment != null ) piComment = new XIntervalInt32(arg.piComment);
	if ( arg.piCTime != null ) piCTime = new XIntervalDate(arg.piCTime);
	if ( arg.piETime != null ) piETime = new XIntervalDateEx(arg.piETime);
	if ( arg.pLimit != null ) pLimit = new XDBRowLimit(arg.pLimit);
	if ( arg.plstOrder != null ) plstOrder = new XDBOrderList(arg.plstOrder);
	}

/**
 * The order of the nine blocks must match decode, which checks for the tags one after another; for
 * example, with only piUser and pLimit set, the output is a SEQUENCE holding a (2,2) integer
 * followed by a (2,7) row limit.
 */
public void encode(ASN1Encoder enc) throws ASN1Exception
	{
	int seq_nr = enc.encodeSequence();

	if ( piTopic != null )
		{
		// Implicit tagging replaces the value's own tag with (2,0), so the tag alone tells the
		// decoder which optional field follows.
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
		enc.encodeInteger(piTopic);
		}

	if ( piBrand != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
		enc.encodeInteger(piBrand);
		}

	if ( piUser != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
		enc.encodeInteger(piUser);
		}

	if ( piPraise != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
		piPraise.encode(enc);
		}

	if ( piComment != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
		piComment.encode(enc);
		}

	if ( piCTime != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
		piCTime.encode(enc);
		}

	if ( piETime != null )
		{
		// encodeExplicit opens a wrapper and returns an id; the inner encode goes inside it, and
		// endOf with the same id closes it.
		int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2,6));
		piETime.encode(enc);
		enc.endOf(ex_id_piETime1);
		}

	if ( pLimit != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,7));
		pLimit.encode(enc);
		}

	if ( plstOrder != null )
		{
		enc.nextIsImplicit(ASN1Encoder.makeTag(2,8));
		plstOrder.encode(enc);
		}

	// Closes the SEQUENCE opened above; if every field is null, the result is an empty SEQUENCE.
	enc.endOf(seq_nr);
	}

public void decode(ASN1Decoder dec) throws ASN1Exception
	{
	int seq_nr = dec.decodeSequence();

	// The block runs only when nextIsOptional returns false for tag (2,0), which is the present
	// case here.
	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0)))
		{
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
		piTopic = dec.decodeInteger();
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1)))
		{
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
		piBrand = dec.decodeInteger();
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2)))
		{
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
		piUser = dec.decodeInteger();
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,3)))
		{
		// The object is created before decoding because decode fills an existing instance; fields
		// that are absent are not allocated.
		piPraise = new XIntervalInt32();
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
		piPraise.decode(dec);
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4)))
		{
		piComment = new XIntervalInt32();
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
		piComment.decode(dec);
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5)))
		{
		piCTime = new XIntervalDate();
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
		piCTime.decode(dec);
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,6)))
		{
		piETime = new XIntervalDateEx();
		// This mirrors encode: the explicit wrapper is entered first, the inner value is decoded,
		// and endOf leaves the wrapper before the next tag is checked.
		int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2,6));
		piETime.decode(dec);
		dec.endOf(ex_id_piETime1);
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,7)))
		{
		pLimit = new XDBRowLimit();
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,7));
		pLimit.decode(dec);
		}

	if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,8)))
		{
		plstOrder = new XDBOrderList();
		dec.nextIsImplicit(ASN1Decoder.makeTag(2,8));
		plstOrder.decode(dec);
		}

	dec.endOf(seq_nr);
	}

/**
 * For example, at indent 0 with only piTopic = 5 set, the output is "{ -- SEQUENCE --", then "
 * piTopic = 5,", then "}" with no final newline; nested values are passed indent+2 so their
 * closing brace lines up with their field name.
 */
public void print(PrintStream os,
	int indent)
	{
	int ii;
	os.println("{ -- SEQUENCE --");


	if ( piTopic != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piTopic = ");
		os.print(piTopic.toString());
		os.println(',');
		}

	if ( piBrand != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piBrand = ");
		os.print(piBrand.toString());
		os.println(',');
		}

	if ( piUser != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piUser = ");
		os.print(piUser.toString());
		os.println(',');
		}

	if ( piPraise != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piPraise = ");
		piPraise.print(os,indent+2);
		os.println(',');
		}

	if ( piComment != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piComment = ");
		piComment.print(os,indent+2);
		os.println(',');
		}

	if ( piCTime != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piCTime = ");
		piCTime.print(os,indent+2);
		os.println(',');
		}

	if ( piETime != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("piETime = ");
		piETime.print(os,indent+2);
		os.println(',');
		}

	if ( pLimit != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("pLimit = ");
		pLimit.print(os,indent+2);
		os.println(',');
		}

	if ( plstOrder != null )
		{
		for (ii=0 ; ii<indent+2 ; ii++) os.print(' ');
		os.print("plstOrder = ");
		plstOrder.print(os,indent+2);
		// The last field ends with a bare newline instead of a comma; when plstOrder is null, the
		// last field printed keeps its comma.
		os.println();
		}

	// The closing brace gets no newline, so an enclosing print can follow it with "," or a line
	// break.
	for (ii=0 ; ii<indent ; ii++) os.print(' ');
	os.print('}');
	}

public void print(PrintStream os)
	{
	print(os,0);
	}

/**
 * Renders print(os,0) into an in-memory buffer and converts it using the platform default charset.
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
