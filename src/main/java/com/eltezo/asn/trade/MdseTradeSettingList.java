/*
 * Holds an ordered list of MdseTradeSetting elements as an ASN.1 SEQUENCE OF. encode writes each
 * element in list order between encodeSequenceOf and endOf, and decode reads elements until the
 * decoder reports the end of the sequence. print renders the list as a brace-delimited block, and
 * toString captures that text.
 */
package com.eltezo.asn.trade;

import java.util.Enumeration;
import java.util.Vector;

public class MdseTradeSettingList extends Vector implements com.ibm.asn1.ASN1Type {

	public MdseTradeSettingList(){}

	/**
	 * Shallow copy: the same element objects are added, not copies of them. Any element that is
	 * not a MdseTradeSetting throws ClassCastException.
	 */
	public MdseTradeSettingList(MdseTradeSettingList arg) {
		for(Enumeration e = arg.elements(); e.hasMoreElements();)
			addElement((MdseTradeSetting)e.nextElement());
	}

	public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for(Enumeration e = elements(); e.hasMoreElements();)
			((MdseTradeSetting)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Elements are appended to whatever the list already holds, so decoding into a non-empty
		// list keeps the old entries first.
		while(!dec.endOf(seq_of_nr)) {
			MdseTradeSetting tmp = new MdseTradeSetting();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(java.io.PrintStream os, int indent) {
		int ii;
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
                for(Enumeration e = elements(); e.hasMoreElements(); ) {
			// A comma line comes before every element but the first, and a newline follows the
			// last. An empty list prints the header line and then the closing brace at the given
			// indent.
			if(!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for(ii = 0; ii < indent+2; ++ii)
				os.print(' ');
			((MdseTradeSetting)e.nextElement()).print(os, indent+2);
			if(!e.hasMoreElements())
				os.println();
		}
		for(ii = 0; ii < indent; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
