/*
 * Represents VirtualBundleHdr, a SEQUENCE of three required INTEGERs: iBrand, iTransfer and
 * iReceiver, with no tags. encode writes them in this order and decode reads them back in the same
 * order. print writes one line per member, and toString returns that text as a String.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN1            : VirtualBundleHdr ::= SEQUENCE {
 *     iBrand                      Integer,
 *     iTransfer                   Integer,
 *     iReceiver                   Integer }
 */
public class VirtualBundleHdr implements ASN1Type
{
    /**
     * No default values are set. All three fields must be assigned before print is called, because
     * print calls toString on each one and a null field causes a NullPointerException.
     */
    public BigInteger         iBrand;
    public BigInteger         iTransfer;
    public BigInteger         iReceiver;

    /**
        Default constructor.
    */
    public VirtualBundleHdr()
    {
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualBundleHdr defining the value to be copied.
    */
    public VirtualBundleHdr(VirtualBundleHdr arg)
    {
        // Copying the references is enough because BigInteger is immutable.
        this.iBrand = arg.iBrand;
        this.iTransfer = arg.iTransfer;
        this.iReceiver = arg.iReceiver;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // With no tags and all three values being INTEGERs, only their order tells them apart, and
        // decode reads them in this same order.
        enc.encodeInteger(this.iBrand);
        enc.encodeInteger(this.iTransfer);
        enc.encodeInteger(this.iReceiver);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        this.iBrand = dec.decodeInteger();
        this.iTransfer = dec.decodeInteger();
        this.iReceiver = dec.decodeInteger();
        dec.endOf(seq_nr);

    }

    public void print(PrintStream os, int indent)
    {
        // For example, iBrand = 1, iTransfer = 2, iReceiver = 3 at indent 0 prints "{ -- SEQUENCE
        // --", then "  iBrand = 1,", "  iTransfer = 2,", "  iReceiver = 3", and finally "}".
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iBrand = ");
        os.print(this.iBrand.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iTransfer = ");
        os.print(this.iTransfer.toString());
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iReceiver = ");
        os.print(this.iReceiver.toString());
        os.println();
        for (ii=0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');

    }

    public void print(PrintStream os){
        print(os,0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}//end of VirtualBundleHdr
