/*
 * Describes a search over deputize relations in which every part is optional and null means
 * absent: a deputize condition, conditions on vendee and vender users, a row limit and a sort
 * order. encode writes only the present parts, each under an implicit tag built by makeTag(2, n)
 * with n from 0 to 4 in field order. decode checks for the same tags in the same order. A field
 * whose tag is missing from the input is left untouched, so it stays null on a new object.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.user.UserCondition;

import java.io.PrintStream;

public class MdseDeputizeRelationCondition implements ASN1Type
{
	public MdseDeputizeCondition pDeputize = null;
	public UserCondition pVendee = null;
	public UserCondition pVender = null;
	public XDBRowLimit pLimit = null;
	public XDBOrderList plstOrder = null;


	public MdseDeputizeRelationCondition()
	{
	}


	/**
	 * Each present part is deep-copied through its own copy constructor; absent parts stay null.
	 */
	public MdseDeputizeRelationCondition(MdseDeputizeRelationCondition arg)
	{
		if (arg.pDeputize != null) {
			this.pDeputize = new MdseDeputizeCondition(arg.pDeputize);
		}
		if (arg.pVendee != null) {
			this.pVendee = new UserCondition(arg.pVendee);
		}
		if (arg.pVender != null) {
			this.pVender = new UserCondition(arg.pVender);
		}
		if (arg.pLimit != null) {
			this.pLimit = new XDBRowLimit(arg.pLimit);
		}
		if (arg.plstOrder != null) {
			this.plstOrder = new XDBOrderList(arg.plstOrder);
		}
	}


	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();

		if (pDeputize != null) {
			// nextIsImplicit makes the following encode use this tag in place of the type's own
			// tag. This is what lets decode tell the optional fields apart.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			pDeputize.encode(enc);
		}
		if (pVendee != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
			pVendee.encode(enc);
		}
		if (pVender != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
			pVender.encode(enc);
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


	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();

		// nextIsOptional gives false when the next element carries this tag, so the body runs only
		// for a present field. The decoder is then told the same implicit tag before the nested
		// decode.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			pDeputize = new MdseDeputizeCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			pDeputize.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)) == false) {
			pVendee = new UserCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
			pVendee.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)) == false) {
			pVender = new UserCondition();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
			pVender.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)) == false) {
			pLimit = new XDBRowLimit();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
			pLimit.decode(dec);
		}
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)) == false) {
			plstOrder = new XDBOrderList();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
			plstOrder.decode(dec);
		}
		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		// Only present fields are printed, and each ends in a comma except plstOrder. Example with
		// only pVendee set at indent 0: the header line, then two spaces, "pVendee = ", the user
		// condition and a comma, then "}".
		if (pDeputize != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("pDeputize = ");
			pDeputize.print(os, indent + 2);
			os.println(',');
		}
		if (pVendee != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("pVendee = ");
			pVendee.print(os, indent + 2);
			os.println(',');
		}
		if (pVender != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("pVender = ");
			pVender.print(os, indent + 2);
			os.println(',');
		}
		if (pLimit != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("pLimit = ");
			pLimit.print(os, indent + 2);
			os.println(',');
		}
		if (plstOrder != null) {
			for (int ii = 0; ii<indent+2; ii++){os.print(' ');}
			os.print("plstOrder = ");
			plstOrder.print(os, indent + 2);
			os.println();
		}
		for (int ii = 0; ii<indent; ii++){os.print(' ');}
		os.print('}');
	}


	public void print(PrintStream os)
	{
		this.print(os, 0);
	}


	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
