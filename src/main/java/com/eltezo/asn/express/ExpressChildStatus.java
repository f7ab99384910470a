/*
 * Wraps an int that is written as an ASN.1 ENUMERATED, with INORMAL and ISUSPEND as named values;
 * encode and decode move value directly, and print shows it as a bare number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildStatus
implements ASN1Type {

    /**
     * Not checked against the constants: any int, including 0 from the default constructor, is
     * encoded as is.
     */
    public int value;

    public static final int INORMAL = 1;
    public static final int ISUSPEND = 2;

    public ExpressChildStatus() {
    } // default ctor

    public ExpressChildStatus(int arg) {
        value = arg;
    }
    public ExpressChildStatus(ExpressChildStatus arg) { // copy-ctor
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
        // The indent argument is unused, since the value fits on the caller's current line.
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

} // ExpressChildStatus
