package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Catalogue entry together with its merchandise and marque.
 *
 * ASN.1 definition: <br>
 *
 * <pre>
 * MdseCatalogueExt ::= SEQUENCE
 * {
 *   catalogue                        MdseCatalogue,
 *   merchandise                      Merchandise,
 *   marque                           MdseMarque
 * }
 * </pre>
 */
public class MdseCatalogueExt implements ASN1Type {
	/** Catalogue entry. */
	public MdseCatalogue catalogue;
	/** Merchandise data. */
	public Merchandise merchandise;
	/** Marque data. */
	public MdseMarque marque;

	/** Default constructor. */
	public MdseCatalogueExt() {
		// All three parts are created here so decode can fill them in place. None is optional, so
		// none may be null at encode or print.
		catalogue = new MdseCatalogue();
		merchandise = new Merchandise();
		marque = new MdseMarque();
	}

	/**
	 * Copy constructor. Creates copy of it's argument.
	 *
	 * @param src Other MdseCatalogueExt instance used to construct new
	 * 		MdseCatalogueExt instance.
	 */
	public MdseCatalogueExt(MdseCatalogueExt src) {
		// Each part is copied through its own copy constructor, so the new instance shares no part
		// objects with src.
		catalogue = new MdseCatalogue(src.catalogue);
		merchandise = new Merchandise(src.merchandise);
		marque = new MdseMarque(src.marque);
	}

	/**
	 * The order is catalogue, merchandise, marque. Without tags the position alone identifies each
	 * part, so decode must keep the same order.
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seqNr = enc.encodeSequence();

		catalogue.encode(enc);

		merchandise.encode(enc);

		marque.encode(enc);

		enc.endOf(seqNr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seqNr = dec.decodeSequence();

		catalogue.decode(dec);

		merchandise.decode(dec);

		marque.decode(dec);

		dec.endOf(seqNr);
	}

	/**
	 * Parts are separated by a comma and newline, and the last part ends with a plain newline.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		int i;

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("catalogue = ");

		catalogue.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("merchandise = ");

		merchandise.print(os, indent + 2);

		os.println(',');

		for (i = 0; i < indent + 2; ++i)
			os.print(' ');

		os.print("marque = ");

		marque.print(os, indent + 2);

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
