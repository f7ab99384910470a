/*
 * Wraps an int written as an ASN.1 ENUMERATED, with four named values from ISTOCKING through
 * IRECEIPTED; encode and decode pass value straight through, and print shows only the number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressStatus
implements ASN1Type {

    /**
     * Any int is accepted and encoded; a default-constructed status holds 0, which matches none of
     * the constants.
     */
    public int value;

    public static final int ISTOCKING = 1;
    public static final int IPREPARED = 2;
    public static final int IDELIVERED = 3;
    public static final int IRECEIPTED = 4;

    public ExpressStatus() {
    } // default ctor

    public ExpressStatus(int arg) {
        value = arg;
    }
    public ExpressStatus(ExpressStatus arg) { // copy-ctor
        value = arg.value;
    } // copy-ctor

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        enc.encodeEnumeration (value);
    } // encode

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        value = dec.decodeEnumeration();
    } // decode

    public void print(PrintStream os, int indent) {
        // Ignores indent, since the number is printed on the caller's current line.
        os.print (value);
    } // print

    public void print (PrintStream os) {
        print (os, 0);
    } // print

    public String toString() {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream (baos);

		print (ps);
		ps.close();

		return baos.toString();
    } // toString()

} // ExpressStatus
