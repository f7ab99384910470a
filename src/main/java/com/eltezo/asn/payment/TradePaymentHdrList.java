/*
 * Keeps an ordered list of TradePaymentHdr entries in a raw Vector and encodes it as an ASN.1
 * SEQUENCE OF, where each element writes and reads itself in list order. The Vector accepts any
 * object, but encode, print and the copy constructor cast every element to TradePaymentHdr.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class TradePaymentHdrList extends Vector implements ASN1Type {

     
    public TradePaymentHdrList() {
		super();
	}

     
    /**
     * Adds the same element objects that arg holds, so the two lists share them; an element that
     * is not a TradePaymentHdr throws ClassCastException.
     */
    public TradePaymentHdrList(TradePaymentHdrList arg) {
		super();
		for (Enumeration e = arg.elements(); e.hasMoreElements(); ) 
			addElement((TradePaymentHdr)e.nextElement());
	}

	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_of_nr = enc.encodeSequenceOf();
		for (Enumeration e = elements(); e.hasMoreElements(); )
			((TradePaymentHdr)e.nextElement()).encode(enc);
		enc.endOf(seq_of_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_of_nr = dec.decodeSequenceOf();
		// endOf returns true once the SEQUENCE OF has been read to its end, so each pass decodes
		// one header. New headers are appended after any entries already in the list.
		while (!dec.endOf(seq_of_nr)) {
			TradePaymentHdr tmp = new TradePaymentHdr();
			tmp.decode(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent) {
		int     ii;
		boolean nonePrinted = true;

		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); ) {
			if (!nonePrinted) os.println(',');
			nonePrinted = false;
			for (ii=0; ii<indent+2; ii++) os.print(' ');
			((TradePaymentHdr)e.nextElement()).print(os, indent+2);
			// A newline follows only the final element, while the separating comma line is printed
			// at the start of the next pass. An empty list prints just the header line and the
			// brace.
			if (!e.hasMoreElements()) os.println();
		}
		for (ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream            ps  = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
