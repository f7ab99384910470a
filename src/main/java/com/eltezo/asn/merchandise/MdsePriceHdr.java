/*
 * Carries two arbitrary-precision integers, iMdse and iLevel, as an ASN.1 SEQUENCE of two
 * INTEGERs. encode and decode handle them in the same fixed order between opening and closing the
 * sequence, and print renders them one per indented line.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdsePriceHdr
    implements ASN1Type
{
    public BigInteger iMdse;
    public BigInteger iLevel;


    public MdsePriceHdr() {
    }


    /**
     * Shares arg's BigInteger references, which cannot change because BigInteger is immutable.
     */
    public MdsePriceHdr(MdsePriceHdr arg) {
        iMdse = arg.iMdse;
        iLevel = arg.iLevel;
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_nr_ = enc.encodeSequence();

        enc.encodeInteger(iMdse);
        enc.encodeInteger(iLevel);

        enc.endOf(_seq_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_nr_ = dec.decodeSequence();

        // Fields are read in the order encode writes them; swapping the order on either side would
        // assign each value to the other field.
        iMdse = dec.decodeInteger();
        iLevel = dec.decodeInteger();

        dec.endOf(_seq_nr_);
    }


    /**
     * Both fields must be set before printing, because toString is called on them directly and a
     * null field throws NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iMdse = "); os.print(iMdse.toString()); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iLevel = "); os.print(iLevel.toString()); os.println();

        for (ii=0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os) {
        print(os, 0);
    }


    public String toString() {
        ByteArrayOutputStream
            baos = new ByteArrayOutputStream();
        PrintStream
             ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }


}

// end of file
