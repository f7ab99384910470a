/*
 * Holds a set of optional filters over child records, plus a row limit and an ordering, and
 * converts it to and from an ASN.1 SEQUENCE. Any field may be null, and a null field is left out
 * of the encoding. encode and decode walk the fields in declaration order with tags 0 to 16, so
 * the two methods must stay aligned or decode will read values into the wrong fields. print lists
 * only the present fields, and toString returns that listing.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildCondition implements ASN1Type
{
	/**
	 * Each field's position here matches its tag number in encode and decode, from piChild at 0 to
	 * plstOrder at 16.
	 */
	public XInt64 piChild;
	public BigInteger piBrand;
	public XInt64 piBundle;
	public XInt32List plstType;
	public XInt32List plstStatus;
	public XIntervalInt32 piQuantity;
	/**
	 * Raw octet strings: the copy constructor duplicates these arrays, and print shows them in
	 * hex.
	 */
	public byte[] pstrCompany;
	public byte[] pstrCode;
	public XIntervalDate piCTime;
	public BigInteger piStaff;
	public XIntervalDateEx piSTime;
	public BigInteger piStocker;
	public XIntervalDateEx piDTime;
	public BigInteger piDeliver;
	public XIntervalDateEx piRTime;
	public XDBRowLimit pLimit;
	public XDBOrderList plstOrder;
	
	/**
	 * All fields start null, so encoding a default object yields an empty sequence.
	 */
	public ExpressChildCondition()
	{
		super();
		piChild = null;
		piBrand = null;
		piBundle = null;
		plstType = null;
		plstStatus = null;
		piQuantity = null;
		pstrCompany = null;
		pstrCode = null;
		piCTime = null;
		piStaff = null;
		piSTime = null;
		piStocker = null;
		piDTime = null;
		piDeliver = null;
		piRTime = null;
		pLimit = null;
		plstOrder = null;
	}
	
	/**
	 * Object fields are rebuilt through their own copy constructors and byte arrays are copied
	 * element by element. The BigInteger fields are shared, which is harmless because BigInteger
	 * is immutable.
	 */
	public ExpressChildCondition(ExpressChildCondition arg)
	{
		super();
		if(arg.piChild != null)
			piChild = new XInt64(arg.piChild);
		if(arg.piBrand != null)
			piBrand = arg.piBrand;
		if(arg.piBundle != null)
			piBundle = new XInt64(arg.piBundle);
		if(arg.plstType != null)
			plstType = new XInt32List(arg.plstType);
		if(arg.plstStatus != null)
			plstStatus = new XInt32List(arg.plstStatus);
		if(arg.piQuantity != null)
			piQuantity = new XIntervalInt32(arg.piQuantity);
		if(arg.pstrCompany != null)
		{
			pstrCompany = new byte[arg.pstrCompany.length];
			System.arraycopy(arg.pstrCompany, 0, pstrCompany, 0, arg.pstrCompany.length);
		}
		if(arg.pstrCode != null)
		{
			pstrCode = new byte[arg.pstrCode.length];
			System.arraycopy(arg.pstrCode, 0, pstrCode, 0, arg.pstrCode.length);
		}
		if(arg.piCTime != null)
			piCTime = new XIntervalDate(arg.piCTime);
		if(arg.piStaff != null)
			piStaff = arg.piStaff;
		if(arg.piSTime != null)
			piSTime = new XIntervalDateEx(arg.piSTime);
		if(arg.piStocker != null)
			piStocker = arg.piStocker;
		if(arg.piDTime != null)
			piDTime = new XIntervalDateEx(arg.piDTime);
		if(arg.piDeliver != null)
			piDeliver = arg.piDeliver;
		if(arg.piRTime != null)
			piRTime = new XIntervalDateEx(arg.piRTime);
		if(arg.pLimit != null)
			pLimit = new XDBRowLimit(arg.pLimit);
		if(arg.plstOrder != null)
			plstOrder = new XDBOrderList(arg.plstOrder);
	}
	
	/**
	 * Present fields are written in tag order; a null field leaves a gap in the tag numbers, which
	 * decode handles by testing each tag in turn.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		if(piChild != null)
		{
			// nextIsImplicit replaces the tag of the very next encoded value, so it must come
			// immediately before that value's encode call.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			piChild.encode(enc);
		}
		if(piBrand != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			enc.encodeInteger(piBrand);
		}
		if(piBundle != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			piBundle.encode(enc);
		}
		if(plstType != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
			plstType.encode(enc);
		}
		if(plstStatus != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
			plstStatus.encode(enc);
		}
		if(piQuantity != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
			piQuantity.encode(enc);
		}
		if(pstrCompany != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
			enc.encodeOctetString(pstrCompany);
		}
		if(pstrCode != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
			enc.encodeOctetString(pstrCode);
		}
		if(piCTime != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
			piCTime.encode(enc);
		}
		if(piStaff != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
			enc.encodeInteger(piStaff);
		}
		if(piSTime != null)
		{
			// The three XIntervalDateEx fields use explicit tagging instead: the tag wraps the
			// value, and the id returned here must be passed to endOf to close the wrapper.
			int ex_id_piSTime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 10));
			piSTime.encode(enc);
			enc.endOf(ex_id_piSTime1);
		}
		if(piStocker != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 11));
			enc.encodeInteger(piStocker);
		}
		if(piDTime != null)
		{
			int ex_id_piDTime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 12));
			piDTime.encode(enc);
			enc.endOf(ex_id_piDTime1);
		}
		if(piDeliver != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 13));
			enc.encodeInteger(piDeliver);
		}
		if(piRTime != null)
		{
			int ex_id_piRTime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 14));
			piRTime.encode(enc);
			enc.endOf(ex_id_piRTime1);
		}
		if(pLimit != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 15));
			pLimit.encode(enc);
		}
		if(plstOrder != null)
		{
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 16));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	/**
	 * Absent fields are not assigned, so decoding into a reused object keeps their earlier values;
	 * a fresh object leaves them null.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// A field is read only when nextIsOptional returns false for its tag. For input holding
		// only tags 1 and 15, piBrand and pLimit are set and the other fifteen fields stay
		// untouched.
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
		{
			// The component object is created first, and the implicit tag declaration must come
			// directly before its decode call.
			piChild = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			piChild.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			piBrand = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
		{
			piBundle = new XInt64();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			piBundle.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
		{
			plstType = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			plstType.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
		{
			plstStatus = new XInt32List();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstStatus.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
		{
			piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
			piQuantity.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
			pstrCompany = dec.decodeOctetString();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
			pstrCode = dec.decodeOctetString();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
		{
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
			piCTime.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
			piStaff = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10)))
		{
			piSTime = new XIntervalDateEx();
			// Matches the explicit wrapper written by encode; endOf closes it before the next
			// optional tag is checked.
			int ex_id_piSTime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 10));
			piSTime.decode(dec);
			dec.endOf(ex_id_piSTime1);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 11)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 11));
			piStocker = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 12)))
		{
			piDTime = new XIntervalDateEx();
			int ex_id_piDTime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 12));
			piDTime.decode(dec);
			dec.endOf(ex_id_piDTime1);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 13)))
		{
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 13));
			piDeliver = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 14)))
		{
			piRTime = new XIntervalDateEx();
			int ex_id_piRTime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 14));
			piRTime.decode(dec);
			dec.endOf(ex_id_piRTime1);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 15)))
		{
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 15));
			pLimit.decode(dec);
		}
		if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 16)))
		{
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 16));
			plstOrder.decode(dec);
		}
		// Closes the sequence once all seventeen optional tags have been tried.
		dec.endOf(seq_nr);
	}

	/**
	 * Prints one indented "name = value" line per present field, each ending in a comma except
	 * plstOrder, which ends with a bare newline. With nothing set, the output is the header line
	 * and "}".
	 */
	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		if(piChild != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piChild = ");
			// Nested values get indent + 2, so their own closing brace lines up with this field's
			// name.
			piChild.print(os, indent + 2);
			os.println(',');
		}
		if(piBrand != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piBrand = ");
			// BigInteger fields print their decimal text via toString.
			os.print(piBrand.toString());
			os.println(',');
		}
		if(piBundle != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piBundle = ");
			piBundle.print(os, indent + 2);
			os.println(',');
		}
		if(plstType != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstType = ");
			plstType.print(os, indent + 2);
			os.println(',');
		}
		if(plstStatus != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstStatus = ");
			plstStatus.print(os, indent + 2);
			os.println(',');
		}
		if(piQuantity != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piQuantity = ");
			piQuantity.print(os, indent + 2);
			os.println(',');
		}
		if(pstrCompany != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pstrCompany = ");
			// Octet strings go through Hex.toString, so their bytes appear as hex rather than as
			// text.
			os.print(Hex.toString(pstrCompany));
			os.println(',');
		}
		if(pstrCode != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pstrCode = ");
			os.print(Hex.toString(pstrCode));
			os.println(',');
		}
		if(piCTime != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piCTime = ");
			piCTime.print(os, indent + 2);
			os.println(',');
		}
		if(piStaff != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piStaff = ");
			os.print(piStaff.toString());
			os.println(',');
		}
		if(piSTime != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piSTime = ");
			piSTime.print(os, indent + 2);
			os.println(',');
		}
		if(piStocker != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piStocker = ");
			os.print(piStocker.toString());
			os.println(',');
		}
		if(piDTime != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piDTime = ");
			piDTime.print(os, indent + 2);
			os.println(',');
		}
		if(piDeliver != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piDeliver = ");
			os.print(piDeliver.toString());
			os.println(',');
		}
		if(piRTime != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("piRTime = ");
			piRTime.print(os, indent + 2);
			os.println(',');
		}
		if(pLimit != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if(plstOrder != null)
		{
			int ii;
			for(ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		// The closing brace uses the caller's indent, two spaces less than the field lines.
		for(int ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}
	
	/**
	 * Indent 0 puts field lines at two spaces and the closing brace at the margin.
	 */
	public void print(PrintStream os)
	{
		print(os, 0);
	}
	
	/**
	 * Builds the listing in memory at indent 0; closing the PrintStream flushes it before the
	 * bytes are read back.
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
