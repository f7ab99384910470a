/*
 * Pairs an XInt64List lstDoc with one ExpressLocation and an optional XBooleanValue, converting
 * them to and from an ASN.1 SEQUENCE. encode and decode use the same field order, and piForcely is
 * written last, only when non-null. print shows the fields as indented text, with lstDoc printed
 * as its own nested list.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.express.ExpressLocation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentLocationList implements ASN1Type {
	public MdseDocumentLocationList() {
		this.lstDoc = new XInt64List();
		this.location = new ExpressLocation();
		this.piForcely = null;
	}

	/**
	 * lstDoc is copied through the XInt64List copy constructor and location through its own, and a
	 * null piForcely stays null.
	 */
	public MdseDocumentLocationList(MdseDocumentLocationList arg) {
		this.lstDoc = new XInt64List(arg.lstDoc);
		this.location = new ExpressLocation(arg.location);
		if (arg.piForcely != null) {
			this.piForcely = new XBooleanValue(arg.piForcely);
		} else {
			this.piForcely = null;
		}
	}

	@Override
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr = enc.encodeSequence();
		this.lstDoc.encode(enc);
		this.location.encode(enc);
		if (this.piForcely != null) {
			// The implicit tag built from (2, 0) marks piForcely; decode tests for this same tag,
			// so changing one side alone breaks the round trip.
			enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
			this.piForcely.encode(enc);
		}
		enc.endOf(seq_nr);
	}

	@Override
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence();
		this.lstDoc.decode(dec);
		this.location.decode(dec);
		// A false result from nextIsOptional means piForcely is present and is decoded into a new
		// object. Otherwise the field is not reset and keeps any earlier value.
		if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)) == false) {
			this.piForcely = new XBooleanValue();
			dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
			this.piForcely.decode(dec);
		}
		dec.endOf(seq_nr);
	}

	/**
	 * lstDoc and location each end with a comma, and piForcely, when present, ends with a bare
	 * newline; the closing brace is written at indent without a newline.
	 */
	public void print(java.io.PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("lstDoc = ");
		this.lstDoc.print(os, indent + 2);
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("location = ");
		this.location.print(os, indent + 2);
		os.println(',');
		if (this.piForcely != null) {
			for (ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print("piForcely = ");
			this.piForcely.print(os, indent + 2);
			os.println();
		}
		for (ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public XInt64List lstDoc;
	public ExpressLocation location;
	public XBooleanValue piForcely;
}
