/*
 * Carries three big integers, iMdse, iSpec and iParam, coded as an ASN.1 SEQUENCE of three
 * INTEGERs in that fixed order.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseParamHdr implements ASN1Type {
    public BigInteger
        iMdse,
        iSpec,
        iParam;

    public MdseParamHdr() {
        super();
    }

    public MdseParamHdr(MdseParamHdr arg) {
        super();
        // BigInteger is immutable, so sharing the references leaves the two headers unable to
        // affect each other.
        iMdse = arg.iMdse;
        iSpec = arg.iSpec;
        iParam = arg.iParam;
    }

    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        // The order here must match decode, since fields are matched by their position in the
        // sequence, not by name.
        enc.encodeInteger(iMdse);
        enc.encodeInteger(iSpec);
        enc.encodeInteger(iParam);
        enc.endOf(seq_nr);
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iMdse = dec.decodeInteger();
        iSpec = dec.decodeInteger();
        iParam = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * All three fields must be set, because a null field makes its toString call throw
     * NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
        // Fields appear one per line at indent+2, with commas after the first two; for example, at
        // indent 0 the first line is '  iMdse = 7,'.
        os.print("iMdse = ");
            os.print(iMdse.toString());
        os.println(',');

        for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
        os.print("iSpec = ");
            os.print(iSpec.toString());
        os.println(',');

        for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
        os.print("iParam = ");
            os.print(iParam.toString());
        os.println();
        for( int ii=0; ii<indent; ii++ )
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
