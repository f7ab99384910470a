/*
 * Pairs a catalogue header with a quantity as an ASN.1 SEQUENCE. encode and decode handle the
 * header first and the INTEGER second, matching the order of the definition, and print shows both
 * fields one indent level deeper.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Catalogue of merchandise.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogue ::= SEQUENCE
 * {
 *   header                           MdseCatalogueHdr,
 *   iQuantity                        INTEGER
 * }
 * </pre>
 */
public class MdseCatalogue implements ASN1Type {
	/** Header. */
	public MdseCatalogueHdr header;
	/** Quantity. */
	public BigInteger iQuantity;

	/** Default constructor. */
	public MdseCatalogue() {
		// Only header is allocated, because decode fills it in place. iQuantity stays null until
		// it is set or decoded, and until then print fails on iQuantity.toString().
		header = new MdseCatalogueHdr();
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other MdseCatalogue instance used to construct new MdseCatalogue instance.
	 */
	public MdseCatalogue(MdseCatalogue src) {
		// The header gets its own copy, while iQuantity shares the reference. Sharing is enough
		// because BigInteger is immutable.
		header = new MdseCatalogueHdr(src.header);
		iQuantity = src.iQuantity;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();

		header.encode(enc);

		enc.encodeInteger(iQuantity);

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();

		header.decode(dec);

		iQuantity = dec.decodeInteger();

		dec.endOf(seqNr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int i;

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("header = ");

		header.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("iQuantity = ");

		os.print(iQuantity.toString());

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
