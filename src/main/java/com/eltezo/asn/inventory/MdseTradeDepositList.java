/*
 * Stores MdseTradeDeposit items in a raw Vector and reads and writes them as an ASN.1 SEQUENCE OF,
 * keeping vector order. encode writes each item in turn, and decode appends new items until the
 * sequence ends. print shows the items between braces with commas between them.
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
 * 虚拟货品库存表对象SQL访问键值SEQUENCE的列表类 
 */
public class MdseTradeDepositList extends Vector implements ASN1Type {
	public MdseTradeDepositList() {
		super();
	}

	/**
	 * Copies references only, so both lists share the same MdseTradeDeposit objects. An element of
	 * another type fails the cast with ClassCastException.
	 */
	public MdseTradeDepositList(MdseTradeDepositList arg) {
		super();
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			this.addElement((MdseTradeDeposit) e
					.nextElement());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			((MdseTradeDeposit) e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// Each pass builds a new MdseTradeDeposit, decodes into it and then appends it. Existing
		// contents are kept, so decode into a fresh list to get exactly the encoded items.
		while (!dec.endOf(seq_of_nr)) {
			MdseTradeDeposit tmp = new MdseTradeDeposit();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	/**
	 * The first item prints without a leading comma, each later item is preceded by a comma line,
	 * and a newline follows only the last item.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements();) {
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			((MdseTradeDeposit) e.nextElement()).print(os, indent + 2);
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
