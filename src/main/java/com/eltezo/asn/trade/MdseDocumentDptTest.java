/*
 * Encodes and decodes a two-member ASN.1 SEQUENCE: a required integer followed by a required
 * XInt64. Neither member is tagged, so decode depends purely on their order. print and toString
 * render both values as indented text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentDptTest implements ASN1Type {

    public BigInteger iVender;
    /**
     * iDoc is created up front and filled in place by decode; iVender starts null until set or
     * decoded, and print throws NullPointerException while it is null.
     */
    public XInt64 iDoc = new XInt64();

    public MdseDocumentDptTest() {
    }

    public MdseDocumentDptTest(MdseDocumentDptTest arg) {
        this.iVender = arg.iVender;
        // BigInteger is immutable, so sharing iVender is enough; iDoc goes through XInt64's copy
        // constructor.
        this.iDoc = new XInt64(arg.iDoc);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;
        seq_nr = enc.encodeSequence();
        enc.encodeInteger(iVender);

        iDoc.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;
        seq_nr = dec.decodeSequence();
        iVender = dec.decodeInteger();

        iDoc.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iVender = ");os.print(iVender.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iDoc = ");
        iDoc.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ++ii) os.print(' ');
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
