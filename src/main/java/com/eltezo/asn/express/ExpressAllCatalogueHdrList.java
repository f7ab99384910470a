/*
 * Keeps an untyped Vector of ExpressAllCatalogueHdr elements and encodes them in list order as an
 * ASN.1 SEQUENCE OF. Every read casts the element, so an object of another type inserted through
 * Vector's methods makes encode, print or copying fail with ClassCastException. decode adds the
 * headers it reads after any elements already present, without clearing the list.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/**
 * Class ExpressAllCatalogueHdrList translates ASN.1 sequence ExpressAllCatalogueHdrList.
 */

public class ExpressAllCatalogueHdrList extends java.util.Vector implements ASN1Type {
	public ExpressAllCatalogueHdrList () {
	}

	/**
	 * Copies the element references of the original list.
	 */
	public ExpressAllCatalogueHdrList (ExpressAllCatalogueHdrList arg) {
		// Only the references are added, so both lists share the same header objects.
		java.util.Enumeration e = arg.elements ();
		while (e.hasMoreElements ()) {
			addElement ((ExpressAllCatalogueHdr) e.nextElement ());
		}
	}

	public void encode (ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf ();
		java.util.Enumeration e = elements ();
		while (e.hasMoreElements ()) {
			((ExpressAllCatalogueHdr) e.nextElement ()).encode (enc);
		}
		enc.endOf (seq_of_nr);
	}

	public void decode (ASN1Decoder dec) throws ASN1Exception {
		// Each pass creates a new header with its nested objects allocated, decodes into it and
		// appends it. The loop ends when endOf reports that the SEQUENCE OF is finished, so an
		// empty input leaves the list unchanged.
		int seq_of_nr = dec.decodeSequenceOf ();
		while (!dec.endOf (seq_of_nr)) {
			ExpressAllCatalogueHdr tmp = new ExpressAllCatalogueHdr ();
			tmp.decode (dec);
			addElement (tmp);
		}
	}

	/**
	 * Elements are separated by a comma at the end of the previous line, and only the last one is
	 * followed by a bare newline. With no elements the output is "{ -- SEQUENCE OF --" followed by
	 * "}" at indent.
	 */
	public void print (java.io.PrintStream os, int indent) {
		boolean first = true;
		os.println ("{ -- SEQUENCE OF --");
		java.util.Enumeration e = elements ();
		while (e.hasMoreElements ()) {
			if (!first) {
				os.println (',');
			}
			first = false;
			for (int ii=0; ii<indent+2; ii++) {
				os.print (' ');
			}
			((ExpressAllCatalogueHdr) e.nextElement ()).print (os, indent+2);
			if (!e.hasMoreElements ()) {
				os.println ();
			}
		}
		for (int ii=0; ii<indent; ii++) {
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
