/*
 * Wraps one ASN.1 ENUMERATED value whose named constants are 1, 2 and 3.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdsePriceColumns implements ASN1Type {
    public static final int IMDSE = 1;
    public static final int ILEVEL = 2;
    public static final int IMONEY = 3;

    /**
     * A new object holds 0, which is none of the constants, and neither encode nor decode checks
     * the range.
     */
    public int value;

    public MdsePriceColumns() {
        super();
    }

    public MdsePriceColumns(
        int arg
    ) {
        super();
        value = arg;
    }

    /**
     * Copies the single int, so the copy is fully independent of arg.
     */
    public MdsePriceColumns(
        MdsePriceColumns arg
    ) {
        super();
        value = arg.value;
    }

    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        value = dec.decodeEnumeration();
    }

    /**
     * Writes only the number, for example 3, with no braces or indentation.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Builds the text in memory through print at indent 0; closing the stream flushes it first.
     */
    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
