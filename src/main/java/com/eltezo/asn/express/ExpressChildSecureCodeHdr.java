/*
 * Carries a header made of two XInt64 values around an integer and converts it to and from an
 * ASN.1 SEQUENCE of three mandatory, untagged elements in the order iChild, iBrand, iSid. print
 * and toString render it as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildSecureCodeHdr implements ASN1Type {
    public                  XInt64          iChild = new XInt64();
    /**
     * Unlike the XInt64 fields, this one starts null and must be set before encode or print, since
     * both use it directly.
     */
    public                  BigInteger      iBrand; // INTEGER
    public                  XInt64          iSid = new XInt64();

    public ExpressChildSecureCodeHdr() {
    }

    /**
     * The XInt64 values are copied through their copy constructors; the BigInteger is shared,
     * which is harmless because BigInteger is immutable.
     */
    public ExpressChildSecureCodeHdr(ExpressChildSecureCodeHdr arg) {
        this.iChild = new XInt64(arg.iChild);
        this.iBrand = arg.iBrand;
        this.iSid = new XInt64(arg.iSid);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int     seq_nr = enc.encodeSequence();

        this.iChild.encode(enc);
        enc.encodeInteger(this.iBrand);
        this.iSid.encode(enc);

        enc.endOf(seq_nr);
    }

    /**
     * Reads the three elements strictly in encode's order. iBrand receives a newly decoded value,
     * while the XInt64 fields are filled in place.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int		seq_nr = dec.decodeSequence();

        this.iChild.decode(dec);
        this.iBrand = dec.decodeInteger();
        this.iSid.decode(dec);

        dec.endOf(seq_nr);
    }

    /**
     * Prints all three fields at indent+2, with commas after the first two, and leaves the closing
     * brace without a newline for the caller.
     */
    public void print(PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("iChild = ");
        this.iChild.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("iBrand = ");
        os.print(this.iBrand.toString());
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("iSid = ");
        this.iSid.print(os, indent+2);
        os.println();
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream   baos = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(baos);

        print(ps);
        ps.close();
        return(baos.toString());
    }
}
