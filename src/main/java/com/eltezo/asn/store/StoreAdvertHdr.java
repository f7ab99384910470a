/*
 * Wraps one INTEGER, the advert number, in an ASN.1 SEQUENCE and handles its encoding, decoding
 * and text printout. The copy constructor shares arg's BigInteger, and toString renders print at
 * indent zero.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Single-field SEQUENCE holding the advert number.
 */
public class StoreAdvertHdr implements ASN1Type
{
    public BigInteger iAdvert;
    public StoreAdvertHdr ()
    {
        super ();
    }
    public StoreAdvertHdr (StoreAdvertHdr arg)
    {
        super ();
        iAdvert = arg.iAdvert;
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence ();
        // iAdvert starts as null and is set only by decode or by a caller, and encode passes it
        // unchanged to encodeInteger.
        enc.encodeInteger (iAdvert);
        enc.endOf (seq_nr);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence ();
        iAdvert = dec.decodeInteger ();
        dec.endOf (seq_nr);
    }
    public void print (PrintStream os, int indent)
    {
        os.println ("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iAdvert = ");
        // A null iAdvert throws NullPointerException here. At indent 0 the output is the header
        // line, then two spaces and the field line, then the brace.
        os.print (iAdvert.toString ());
        os.println ();
        for (ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }
    public void print (PrintStream os)
    {
        print (os, 0);
    }
    public String toString ()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        PrintStream ps = new PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString ();
    }
}
