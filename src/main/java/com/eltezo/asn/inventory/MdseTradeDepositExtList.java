/*
 * Keeps an ordered list of MdseTradeDepositExt items in a raw Vector and maps it to an ASN.1
 * SEQUENCE OF, one element per item in list order. decode appends items until the decoder reports
 * the end of the SEQUENCE OF. print lists the items inside braces, separated by commas.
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

/** 
 * 扩展虚拟货品库存结构体SEQUENCE的链表类 
 */
public class MdseTradeDepositExtList extends Vector implements ASN1Type {
	public MdseTradeDepositExtList() {
		super();
	}

	/**
	 * Shallow copy: the new list holds the same item references as arg, so a change made to an
	 * item through one list shows in the other. An element that is not an MdseTradeDepositExt
	 * raises ClassCastException.
	 */
	public MdseTradeDepositExtList(MdseTradeDepositExtList arg) {
		super();
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this
					.addElement((MdseTradeDepositExt) e.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			((MdseTradeDepositExt) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf serves as the loop test and returns true once the SEQUENCE OF is exhausted, so an
		// empty sequence adds nothing. Decoded items are appended after any existing ones, because
		// the list is not cleared first.
		while (!dec.endOf(seq_of_nr)) {
			MdseTradeDepositExt tmp = new MdseTradeDepositExt();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		// nonePrinted puts a comma before every item except the first, and only the last item gets
		// a newline. For example, two items print the first item, a comma line, the second item, a
		// newline, then the brace. An empty list prints only the header line and the brace.
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((MdseTradeDepositExt) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii = 0; ii < indent; ii++)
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
