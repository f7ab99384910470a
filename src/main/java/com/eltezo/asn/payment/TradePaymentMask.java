/*
 * Carries one ASN.1 ENUMERATED value as a plain int, with named constants 1, 2 and 3 for the known
 * cases. Encode and decode pass the int straight through, and print writes it as a number and
 * ignores indent.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentMask implements ASN1Type {

	public static final int IDEFRAY = 1;
	public static final int IREFUND = 2;
	public static final int ICASH = 3;

	public int value;

     
    public TradePaymentMask() {
	}

     
    public TradePaymentMask(int arg) {
		
        value = arg; 
	}

     
    public TradePaymentMask(TradePaymentMask arg) {
		
        value = arg.value; 
	}

	
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		enc.encodeEnumeration(value);
	}

	
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// No range check is made, so a decoded value outside 1 to 3 is kept as it is.
		value = dec.decodeEnumeration();
	}

	public void print(PrintStream os, int indent) {
		os.print(value);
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
