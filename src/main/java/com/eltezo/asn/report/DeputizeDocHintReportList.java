/*
 * A list of DeputizeDocHintReport rows held in a raw Vector and encoded as an ASN.1 SEQUENCE OF.
 * encode writes each element in list order. decode appends newly decoded rows until the sequence
 * ends. print lays the rows out comma-separated inside braces.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

public class DeputizeDocHintReportList extends java.util.Vector implements ASN1Type {

	public DeputizeDocHintReportList() { }

	/**
	 * Shallow copy: the new list holds the same row objects as the source. The cast throws
	 * ClassCastException if the source holds anything else.
	 */
	public DeputizeDocHintReportList(DeputizeDocHintReportList source) {
		for (Enumeration e = source.elements(); e.hasMoreElements(); ) {
			this.addElement((DeputizeDocHintReport)e.nextElement());
		}
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq_of_nr = encoder.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			((DeputizeDocHintReport)e.nextElement()).encode(encoder);
		}
		encoder.endOf(seq_of_nr);
	}

	/**
	 * decode does not clear the list first, so rows are appended after any existing elements.
	 * endOf returns true once the sequence's contents are used up; an empty sequence adds nothing.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq_of_nr = decoder.decodeSequenceOf();
		DeputizeDocHintReport tmp;
		while (! decoder.endOf(seq_of_nr)) {
			tmp = new DeputizeDocHintReport();
			tmp.decode(decoder);
			addElement(tmp);
		}
	}

	/**
	 * Before every element except the first, a comma ends the previous line, and only the last
	 * element adds a bare newline. With two rows: first row, ",\n", second row, "\n", then "}". An
	 * empty list prints "{ -- SEQUENCE OF --" then "}".
	 */
	public void print(java.io.PrintStream printer, int indent) {
		boolean nonePrinted = true;
		printer.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if (nonePrinted != true) {
				printer.println(',');
			}
			nonePrinted = false;
			for (int i = 0; i < indent + 2; i++) {
				printer.print(' ');
			}
			((DeputizeDocHintReport)e.nextElement()).print(printer, indent + 2);
			if (! e.hasMoreElements()) {
				printer.println();
			}

		}
		for (int i = 0; i < indent; i++) {
			printer.print(' ');
		}
		printer.print('}');
	}

	public void print(java.io.PrintStream printer) {
		print(printer, 0);
	}

	public String toString() {
		ByteArrayOutputStream oBos = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(oBos);
		print(printer);
		printer.close();
		return oBos.toString();
	}

}
