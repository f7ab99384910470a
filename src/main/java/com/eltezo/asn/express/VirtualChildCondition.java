/*
 * Holds a filter in which each of twelve members is optional, with null meaning the member is
 * absent. encode writes only the non-null members inside one SEQUENCE, each under its own tag
 * numbered 0 for piVirtual through 11 for plstOrder in declaration order. decode reads the tags
 * back in that same order, and print lists only the members that are present. Every encode and
 * decode step has to keep this shared order and numbering, or the two sides will not match.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualChildCondition
	implements ASN1Type
{
	/**
	 * Leaving any of these null drops that member from encode and print output.
	 */
	public XInt64 piVirtual = null;
	public BigInteger piBrand = null;
	public BigInteger piTransfer = null;
	public BigInteger piReceiver = null;
	public XIntervalInt32 piQuantity = null;
	public XIntervalDate piCTime = null;
	public BigInteger piStaff = null;
	public XIntervalDateEx piSTime = null;
	public XInt32Ex piStocker = null;
	public XIntervalDateEx piETime = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;

	public VirtualChildCondition()
		{
		}

	/**
	 * BigInteger members are shared because BigInteger is immutable; the other members are rebuilt
	 * through their own copy constructors, and null members stay null.
	 */
	public VirtualChildCondition(VirtualChildCondition arg)
		{
		if(arg.piVirtual != null) {
			piVirtual = new XInt64(arg.piVirtual);
		}
		if(arg.piBrand != null) {
			piBrand = arg.piBrand;
		}
		if(arg.piTransfer != null) {
			piTransfer = arg.piTransfer;
		}
		if(arg.piReceiver != null) {
			piReceiver = arg.piReceiver;
		}
		if(arg.piQuantity != null) {
			piQuantity = new XIntervalInt32(arg.piQuantity);
		}
		if(arg.piCTime != null) {
			piCTime = new XIntervalDate(arg.piCTime);
		}
		if(arg.piStaff != null) {
			piStaff = arg.piStaff;
		}
		if(arg.piSTime != null) {
			piSTime = new XIntervalDateEx(arg.piSTime);
		}
		if(arg.piStocker != null) {
			piStocker = new XInt32Ex(arg.piStocker);
		}
		if(arg.piETime != null) {
			piETime = new XIntervalDateEx(arg.piETime);
		}
		if(arg.pLimit != null) {
			pLimit = new XDBRowLimit(arg.pLimit);
		}
		if(arg.plstOrder != null) {
			plstOrder = new XDBOrderList(arg.plstOrder);
		}

		}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
		{
		// The sequence number returned here must reach endOf after the last optional member,
		// whichever members turn out to be present.
		int seq_nr = enc.encodeSequence();
		if(piVirtual != null) {
			// An implicit tag replaces the value's own tag, so decode has to announce the same tag
			// before it reads the value.
			enc.nextIsImplicit(enc.makeTag(2, 0));
			piVirtual.encode(enc);
		}
		if(piBrand != null) {
			enc.nextIsImplicit(enc.makeTag(2, 1));
			enc.encodeInteger(piBrand);
		}
		if(piTransfer != null) {
			enc.nextIsImplicit(enc.makeTag(2, 2));
			enc.encodeInteger(piTransfer);
		}
		if(piReceiver != null) {
			enc.nextIsImplicit(enc.makeTag(2, 3));
			enc.encodeInteger(piReceiver);
		}
		if(piQuantity != null) {
			enc.nextIsImplicit(enc.makeTag(2, 4));
			piQuantity.encode(enc);
		}
		if(piCTime != null) {
			enc.nextIsImplicit(enc.makeTag(2, 5));
			piCTime.encode(enc);
		}
		if(piStaff != null) {
			enc.nextIsImplicit(enc.makeTag(2, 6));
			enc.encodeInteger(piStaff);
		}
		if(piSTime != null) {
			// Members 7 to 9 are wrapped in an explicit tag instead, which opens a construct of
			// its own with its own number; it is closed once the inner value is written.
			int ex_id_piSTime1 = enc.encodeExplicit(enc.makeTag(2, 7));
			piSTime.encode(enc);
			enc.endOf(ex_id_piSTime1);
		}
		if(piStocker != null) {
			int ex_id_piStocker1 = enc.encodeExplicit(enc.makeTag(2, 8));
			piStocker.encode(enc);
			enc.endOf(ex_id_piStocker1);
		}
		if(piETime != null) {
			int ex_id_piETime1 = enc.encodeExplicit(enc.makeTag(2, 9));
			piETime.encode(enc);
			enc.endOf(ex_id_piETime1);
		}
		if(pLimit != null) {
			enc.nextIsImplicit(enc.makeTag(2, 10));
			pLimit.encode(enc);
		}
		if(plstOrder != null) {
			enc.nextIsImplicit(enc.makeTag(2, 11));
			plstOrder.encode(enc);
		}
		enc.endOf(seq_nr);

		}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
		{
		int seq_nr = dec.decodeSequence();
		// nextIsOptional returning true means the tagged member is missing; that member is then
		// left untouched, so a reused object keeps its earlier value.
		if(!dec.nextIsOptional(dec.makeTag(2, 0))) {
			piVirtual = new XInt64();
			dec.nextIsImplicit(dec.makeTag(2, 0));
			piVirtual.decode(dec);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 1))) {
			dec.nextIsImplicit(dec.makeTag(2, 1));
			piBrand = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 2))) {
			dec.nextIsImplicit(dec.makeTag(2, 2));
			piTransfer = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 3))) {
			dec.nextIsImplicit(dec.makeTag(2, 3));
			piReceiver = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 4))) {
			piQuantity = new XIntervalInt32();
			dec.nextIsImplicit(dec.makeTag(2, 4));
			piQuantity.decode(dec);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 5))) {
			piCTime = new XIntervalDate();
			dec.nextIsImplicit(dec.makeTag(2, 5));
			piCTime.decode(dec);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 6))) {
			dec.nextIsImplicit(dec.makeTag(2, 6));
			piStaff = dec.decodeInteger();
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 7))) {
			piSTime = new XIntervalDateEx();
			// This mirrors the explicit wrapping in encode: the wrapper is opened, the inner value
			// is decoded, and then the wrapper is closed with its own number.
			int ex_id_piSTime1 = dec.decodeExplicit(dec.makeTag(2, 7));
			piSTime.decode(dec);
			dec.endOf(ex_id_piSTime1);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 8))) {
			piStocker = new XInt32Ex();
			int ex_id_piStocker1 = dec.decodeExplicit(dec.makeTag(2, 8));
			piStocker.decode(dec);
			dec.endOf(ex_id_piStocker1);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 9))) {
			piETime = new XIntervalDateEx();
			int ex_id_piETime1 = dec.decodeExplicit(dec.makeTag(2, 9));
			piETime.decode(dec);
			dec.endOf(ex_id_piETime1);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 10))) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(dec.makeTag(2, 10));
			pLimit.decode(dec);
		}
		if(!dec.nextIsOptional(dec.makeTag(2, 11))) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(dec.makeTag(2, 11));
			plstOrder.decode(dec);
		}
		// Closes the sequence only after every tag from 0 to 11 has been checked in order, since
		// each check looks at the next element in the input.
		dec.endOf(seq_nr);

		}

	public void print(PrintStream os, int indent)
		{
		// With only piBrand set to 5 at indent 0, the output is the header line, then "  piBrand =
		// 5," on its own line, then a closing brace.
		os.println("{ -- SEQUENCE --");
		if(piVirtual != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piVirtual = ");
			piVirtual.print(os, indent+2);
			os.println(',');
		}
		if(piBrand != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piBrand = ");
			os.print(piBrand.toString());
			os.println(',');
		}
		if(piTransfer != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piTransfer = ");
			os.print(piTransfer.toString());
			os.println(',');
		}
		if(piReceiver != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piReceiver = ");
			os.print(piReceiver.toString());
			os.println(',');
		}
		if(piQuantity != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piQuantity = ");
			piQuantity.print(os, indent+2);
			os.println(',');
		}
		if(piCTime != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piCTime = ");
			piCTime.print(os, indent+2);
			os.println(',');
		}
		if(piStaff != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piStaff = ");
			os.print(piStaff.toString());
			os.println(',');
		}
		if(piSTime != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piSTime = ");
			piSTime.print(os, indent+2);
			os.println(',');
		}
		if(piStocker != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piStocker = ");
			piStocker.print(os, indent+2);
			os.println(',');
		}
		if(piETime != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("piETime = ");
			piETime.print(os, indent+2);
			os.println(',');
		}
		if(pLimit != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("pLimit = ");
			pLimit.print(os, indent+2);
			os.println(',');
		}
		if(plstOrder != null) {
			for (int ii = 0; ii < indent+2; ii++) { os.print(' '); }
			os.print("plstOrder = ");
			plstOrder.print(os, indent+2);
			// Only plstOrder ends without a comma, so when it is null the last member printed
			// still carries a trailing comma.
			os.println();
		}
		for (int ii = 0; ii < indent; ii++) { os.print(' '); }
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
