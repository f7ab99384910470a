/*
 * Holds the two key fields iMdse and iSpec as an ASN.1 SEQUENCE of two INTEGERs. encode writes
 * them in that order between opening and closing the sequence, and decode reads them back in the
 * same order. print shows them one per indented line, and toString captures that text.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseSpecHdr
    implements ASN1Type
{
    public BigInteger iMdse; // MdseSpecHdr - key field 1
    public BigInteger iSpec; // MdseSpecHdr - key field 2


    public MdseSpecHdr() {
    }


    /**
     * The copy shares arg's BigInteger references, which is enough because BigInteger values
     * cannot change.
     */
    public MdseSpecHdr(MdseSpecHdr arg) {
        iMdse = arg.iMdse;
        iSpec = arg.iSpec;
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_nr_ = enc.encodeSequence();

        enc.encodeInteger(iMdse);
        enc.encodeInteger(iSpec);

        enc.endOf(_seq_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_nr_ = dec.decodeSequence();

        iMdse = dec.decodeInteger();
        iSpec = dec.decodeInteger();

        dec.endOf(_seq_nr_);
    }


    /**
     * Both keys must be non-null here, since each is printed through toString and a null value
     * throws NullPointerException.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iMdse = "); os.print(iMdse.toString()); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iSpec = "); os.print(iSpec.toString()); os.println();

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
