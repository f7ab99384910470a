/*
 * Bundles an ActivityTicket, a TradeActivity, a User and an optional MdseDocument into one ASN.1
 * SEQUENCE that can be encoded, decoded, copied member by member and printed. encode and decode
 * must handle the members in the same fixed order: ticket, activity, user, then the optional
 * document. The decoder reads the sequence by position, so any change in that order breaks round
 * trips. print writes a nested text form, and toString captures it as a String.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.user.User;

import java.io.PrintStream;

public class ActivityTicketExt implements ASN1Type {

	public ActivityTicket ticket;
	public TradeActivity activity;
	public User user;
	/**
	 * Optional member: null means absent, so encode leaves it out and print skips its line.
	 */
	public MdseDocument pDocument;

	public ActivityTicketExt() {
		ticket = new ActivityTicket();
		activity = new TradeActivity();
		user = new User();
		pDocument = null;
	}

	public ActivityTicketExt(ActivityTicketExt arg) {
		ticket = new ActivityTicket(arg.ticket);
		activity = new TradeActivity(arg.activity);
		user = new User(arg.user);
		if (arg.pDocument != null) {
			pDocument = new MdseDocument(arg.pDocument);
		} else {
			pDocument = null;
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		ticket.encode(enc);
		activity.encode(enc);
		user.encode(enc);
		// The document is written under implicit tag (2, 0) so the decoder can tell it is present;
		// decode must check for the same tag.
		if (pDocument != null) {
			enc.nextIsImplicit(ASN1Encoder.makeTag(2,
					0));
			pDocument.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		ticket.decode(dec);
		activity.decode(dec);
		user.decode(dec);
		// The document is read only when nextIsOptional returns false for tag (2, 0). Otherwise
		// pDocument keeps its current value, which is null on a fresh object.
		if (!dec.nextIsOptional(ASN1Decoder.makeTag(
				2, 0))) {
			pDocument = new MdseDocument();
			dec.nextIsImplicit(ASN1Decoder.makeTag(
					2, 0));
			pDocument.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * Each member goes on its own line, indented by indent+2, and the closing brace sits at indent
	 * with no newline after it. At indent 0, members start at column 2 and the caller writes
	 * whatever follows the brace.
	 */
	public void print(PrintStream os, int indent) {
		int ii;
		os.println('{' + " -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("ticket = ");
		ticket.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("activity = ");
		activity.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("user = ");
		user.print(os, indent + 2);
		os.println(',');
		if (pDocument != null) {
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("pDocument = ");
			pDocument.print(os, indent + 2);
			os.println();
		}
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
