/*
 * Wraps a single payment identifier in an ASN.1 SEQUENCE and converts it to and from that form,
 * while print and toString give a readable view. The field is created at construction, so encode
 * and decode can use it without null checks.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentHdr implements ASN1Type {

    public XInt64 iPayment = new XInt64(); 

     
    public TradePaymentHdr() {
	}

     
    public TradePaymentHdr(TradePaymentHdr arg) {
		
        // Builds a new XInt64 from arg's value so that the two headers do not share one object.
        iPayment = new XInt64(arg.iPayment); 
	}

	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        iPayment.encode(enc);

		enc.endOf(seq_nr);
	}

	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // Decodes into the existing iPayment object with no tag check, so the field is required
        // and must be the sequence's only element.
        iPayment.decode(dec);

		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		int ii;
		os.println("{ -- SEQUENCE --");

        for (ii=0; ii<indent+2; ii++) 
            os.print(' ');
           os.print("iPayment = ");
        iPayment.print(os, indent+2);
        os.println();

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
