/*
 * Holds one int written as an ASN.1 ENUMERATED, with six named values from IBRAND to IQUANTITY;
 * encode, decode and print all act on that single value field.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualBundleCatalogueColumns
        implements ASN1Type {

    /**
     * Not limited to 1 through 6: any int is encoded, and decode stores whatever the decoder
     * returns.
     */
    public int value;

    public static final int IBRAND = 1;
    public static final int ITRANSFER = 2;
    public static final int IRECEIVER = 3;
    public static final int IMDSE = 4;
    public static final int IMARQUE = 5;
    public static final int IQUANTITY = 6;

    public VirtualBundleCatalogueColumns() {
    } // default ctor

    public VirtualBundleCatalogueColumns(int arg) {
        value = arg;
    }
    public VirtualBundleCatalogueColumns(VirtualBundleCatalogueColumns arg) { // copy-ctor
        value = arg.value;
    } // copy-ctor

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        enc.encodeEnumeration(value);
    } // encode

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        value = dec.decodeEnumeration();
    } // decode

    public void print(PrintStream os, int indent) {
        os.print(value);
    } // print

    public void print(PrintStream os) {
        print(os, 0);
    } // print

    /**
     * Closing the PrintStream flushes print's output into baos before it is turned into a String
     * with the platform's default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);

        print(ps);
        ps.close();

        return baos.toString();
    } // toString()

} // VirtualBundleCatalogueColumns
