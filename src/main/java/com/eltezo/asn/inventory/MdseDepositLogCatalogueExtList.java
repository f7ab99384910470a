/*
 * Holds catalogue-with-merchandise records in a raw Vector and carries them as an ASN.1 SEQUENCE
 * OF. encode and the printers cast each element to MdseDepositLogCatalogueExt, so an element of
 * any other type throws ClassCastException. decode appends to whatever the list already holds.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseDepositLogCatalogueExtList extends Vector implements ASN1Type {
	public MdseDepositLogCatalogueExtList() {
	}

	public MdseDepositLogCatalogueExtList(MdseDepositLogCatalogueExtList arg) {
		// Only the element references are copied, so both lists share the same record objects and
		// a change to one record shows in both.
		for (Enumeration e = arg.elements(); e.hasMoreElements(); this.addElement((MdseDepositLogCatalogueExt)e.nextElement()));
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr;
		seq_of_nr = enc.encodeSequenceOf();
		// The loop body sits in the update clause, which encodes each element in Vector order.
		for (Enumeration e = this.elements(); e.hasMoreElements(); ((MdseDepositLogCatalogueExt)e.nextElement()).encode(enc));
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr;
		seq_of_nr = dec.decodeSequenceOf();
		// endOf reports whether the SEQUENCE OF content is used up. An empty SEQUENCE OF adds
		// nothing, and earlier elements are never cleared.
		while (!dec.endOf(seq_of_nr)) {
			MdseDepositLogCatalogueExt tmp = new MdseDepositLogCatalogueExt();
			tmp.decode(dec);
			this.addElement(tmp);
		}
	}

	/**
	 * A comma separates elements, and a newline follows only the last one. An empty list prints
	 * the header line and then the closing brace.
	 */
	public void print(PrintStream os, int indent) {
int ii;
boolean nonePrinted = true;
os.println("{ -- SEQUENCE OF --");

for (Enumeration e = this.elements(); e.hasMoreElements();) {
	if (! nonePrinted)
		os.println(',');
	nonePrinted = false;
	for (ii = 0; ii < indent + 2; ii++)
		os.print(' ');
	((MdseDepositLogCatalogueExt)e.nextElement()).print(os, indent + 2);
	if (!e.hasMoreElements())
		os.println();
}
for (ii = 0; ii < indent; ii++)
	os.print(' ');
os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return(baos.toString());
	}
}
