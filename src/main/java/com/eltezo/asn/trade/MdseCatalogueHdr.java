/*
 * Carries the four catalogue header values, two XInt64 and two INTEGER fields, as an ASN.1
 * SEQUENCE. encode, decode and print all walk iDoc, iMdse, iMarque and iMoney in that order. The
 * two XInt64 values handle their own wire form and text output through their encode, decode and
 * print methods.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Header of catalogue.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogueHdr ::= SEQUENCE
 * {
 *   iDoc                             XInt64,
 *   iMdse                            INTEGER,
 *   iMarque                          INTEGER,
 *   iMoney                           XInt64
 * }
 * </pre>
 */
public class MdseCatalogueHdr implements ASN1Type {
	/** Document id. */
	public XInt64 iDoc;
	/** Merchandise id. */
	public BigInteger iMdse;
	/** Marque id. */
	public BigInteger iMarque;
	/** Money. */
	public XInt64 iMoney;

	/** Default constructor. */
	public MdseCatalogueHdr() {
		// Only the XInt64 holders are created, because decode fills them in place rather than
		// replacing them. iMdse and iMarque remain null until they are assigned or decoded.
		iDoc = new XInt64();
		iMoney = new XInt64();
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other MdseCatalogueHdr instance used to construct new MdseCatalogueHdr instance.
	 */
	public MdseCatalogueHdr(MdseCatalogueHdr src) {
		iDoc = new XInt64(src.iDoc);
		// BigInteger is immutable, so sharing these references with src is enough. The XInt64
		// values are rebuilt through their copy constructors.
		iMdse = src.iMdse;
		iMarque = src.iMarque;
		iMoney = new XInt64(src.iMoney);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();

		iDoc.encode(enc);

		enc.encodeInteger(iMdse);

		enc.encodeInteger(iMarque);

		iMoney.encode(enc);

		enc.endOf(seqNr);
	}

	/**
	 * Reading must follow the encode order exactly, because the SEQUENCE carries no field names.
	 * Since iMdse and iMarque are both INTEGER, swapping their reads would silently exchange the
	 * two values.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();

		iDoc.decode(dec);

		iMdse = dec.decodeInteger();

		iMarque = dec.decodeInteger();

		iMoney.decode(dec);

		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int i;

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iDoc = ");

		iDoc.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iMdse = ");

		os.print(iMdse.toString());

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iMarque = ");

		os.print(iMarque.toString());

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iMoney = ");

		iMoney.print(os, indent + 2);

		os.println();

		for (i = 0; i < indent; ++i)
			os.print(' ');

		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
