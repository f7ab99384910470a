/*
 * Combines a catalogue entry with its bundle, merchandise, marque and inventory reference data and
 * a work quantity, all encoded as one SEQUENCE with no optional parts. No component carries a tag,
 * so position alone identifies each one. encode and decode must therefore keep the order
 * catalogue, bundle, merchandise, marque, inventory, iWorkQuantity. The default constructor
 * allocates the five nested structures so decode can fill them in place, but it leaves
 * iWorkQuantity null until it is set or decoded.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

/**
 * Class ExpressAllCatalogueExt translates ASN.1 structure AllCatalogueExt.
 */

public class ExpressAllCatalogueExt implements ASN1Type {
	/**
	 * catalogue entry (see structure definition)
	 */
	public ExpressAllCatalogue catalogue;

	/**
	 * Bundle reference data (see structure definition)
	 */
	public ExpressBundle bundle;

	/**
	 * Bundle merchandise reference data (see structure definition)
	 */
	public Merchandise merchandise;

	/**
	 * Bundle marque reference data (see structure definition)
	 */
	public MdseMarque marque;

	/**
	 * Bundle inventory reference data (see structure definition)
	 */
	public MdseInventory inventory;

	/**
	 * Work quantity (see structure definition)
	 */
	public java.math.BigInteger iWorkQuantity;

	/**
	 * Allocate structure and initialize all components.
	 */
	public ExpressAllCatalogueExt() {
		// ExpressAllCatalogueExtList.decode builds each element with this constructor and then
		// calls decode, which relies on these objects already existing.
		catalogue = new ExpressAllCatalogue ();
		bundle = new ExpressBundle ();
		merchandise = new Merchandise ();
		marque = new MdseMarque ();
		inventory = new MdseInventory ();
	}

	/**
	 * Allocate and copy from original.
	 */
	public ExpressAllCatalogueExt (ExpressAllCatalogueExt arg) {
		// Each nested structure is duplicated through its own copy constructor. arg.catalogue must
		// not be null, since ExpressAllCatalogue's copy constructor reads its header.
		catalogue = new ExpressAllCatalogue (arg.catalogue);
		bundle = new ExpressBundle (arg.bundle);
		merchandise = new Merchandise (arg.merchandise);
		marque = new MdseMarque (arg.marque);
		inventory = new MdseInventory (arg.inventory);
		// The immutable BigInteger is shared, not copied.
		iWorkQuantity = arg.iWorkQuantity;
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception {
		// Nested encode calls write complete sequences of their own inside this one, which is
		// closed by endOf with the same number.
		int seq_nr = enc.encodeSequence ();

		catalogue.encode (enc);

		bundle.encode (enc);

		merchandise.encode (enc);

		marque.encode (enc);

		inventory.encode (enc);

		enc.encodeInteger (iWorkQuantity);

		enc.endOf (seq_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception {
		int seq_nr = dec.decodeSequence ();

		catalogue.decode (dec);

		bundle.decode (dec);

		merchandise.decode (dec);

		marque.decode (dec);

		inventory.decode (dec);

		// The work quantity comes last and is read as a new BigInteger, so no field needs to be
		// allocated for it.
		iWorkQuantity = dec.decodeInteger ();

		dec.endOf (seq_nr);
	}

	/**
	 * Prints the six fields in encode order at indent+2, passing that indent on so nested
	 * structures line up. The closing brace goes at indent.
	 */
	public void print (java.io.PrintStream os, int indent) {
		os.println ("{ -- SEQUENCE --");
		int ii;
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("catalogue = ");
		catalogue.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("bundle = ");
		bundle.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("merchandise = ");
		merchandise.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("marque = ");
		marque.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("inventory = ");
		inventory.print (os, indent+2);
		os.println (',');
		for (ii=0; ii<indent+2; ii++) {
			os.print (' ');
		}
		os.print ("iWorkQuantity = ");
		// iWorkQuantity must be non-null here, or toString throws a NullPointerException.
		os.print (iWorkQuantity.toString ());
		os.println ();
		for (ii=0; ii<indent; ii++) {
			os.print (' ');
		}
		os.print ('}');
	}

	public void print (java.io.PrintStream os) {
		print (os, 0);
	}

	public String toString () {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
		java.io.PrintStream ps = new java.io.PrintStream (baos);
		print (ps);
		ps.close ();
		return baos.toString ();
	}

}
