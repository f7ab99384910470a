/*
 * Holds a raw Vector of ExpressBundleExt elements and converts it to and from an ASN.1 SEQUENCE
 * OF. Each element encodes, decodes and prints itself in list order.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressBundleExtList
		extends Vector
		implements ASN1Type {
	public  ExpressBundleExtList() {
	}

	/**
	 * Adds arg's own element references rather than copies, so both lists share the same
	 * ExpressBundleExt objects. The cast throws ClassCastException if arg holds any other type.
	 */
	public  ExpressBundleExtList(ExpressBundleExtList arg) {
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((ExpressBundleExt)e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((ExpressBundleExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	/**
	 * endOf returns false while elements remain, so each pass decodes one new element. Nothing is
	 * cleared first, so decoding into a non-empty list appends after the existing elements.
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			ExpressBundleExt tmp = new ExpressBundleExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * Writes a comma before every element after the first and a newline after the last. An empty
	 * list prints only the header line and the closing brace.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
			((ExpressBundleExt)e.nextElement()).print(os, indent+2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ii++) {os.print(' ');}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}

}
