/*
 * Holds an ordered list of LotteryTicketExt entries in a raw Vector and encodes them as an ASN.1
 * SEQUENCE OF, one entry at a time in list order.
 */
package com.eltezo.asn.lottery;

public class LotteryTicketExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type {
	public LotteryTicketExtList() {super();}

	/**
	 * The copy shares the same LotteryTicketExt objects with init instead of cloning them. An
	 * element that is not a LotteryTicketExt throws ClassCastException.
	 */
	public LotteryTicketExtList(LotteryTicketExtList init) {
		for (java.util.Enumeration e = init.elements(); e.hasMoreElements();) {
			this.addElement((LotteryTicketExt)e.nextElement());
		}
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_of_nr;
		
		seq_of_nr = enc.encodeSequenceOf();
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			((LotteryTicketExt)e.nextElement()).encode(enc);
		}
		enc.endOf(seq_of_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int	seq_of_nr;

		// endOf reports when the SEQUENCE OF content is used up. Each pass decodes one fresh entry
		// and appends it after any elements already in the list.
		seq_of_nr = dec.decodeSequenceOf();
		while (!dec.endOf(seq_of_nr)) {
			LotteryTicketExt tmp = new LotteryTicketExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print (java.io.PrintStream os, int indent) {
		boolean nonePrinted = true;

		// Entries are separated by commas, and only the last entry is followed by a newline. An
		// empty list prints the header line and then the closing brace.
		os.println("{ -- SEQUENCE OF --");
		for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ++ii) {
				os.print(' ');
			}
			((LotteryTicketExt)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}
		for (int ii = 0; ii < indent; ++ii) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print (ps);
		ps.close();
		return baos.toString();
	}
}
