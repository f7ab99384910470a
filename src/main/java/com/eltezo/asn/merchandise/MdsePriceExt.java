/*
 * Bundles a price, a merchandise record and a deputize level into one ASN.1 SEQUENCE that can be
 * encoded, decoded and printed. encode and decode each open a sequence and pass the shared encoder
 * or decoder to the three members in the fixed order price, merchandise, level. They then close
 * the sequence, so both directions must keep that order for the bytes to round-trip. print writes
 * an indented text form by delegating to each member's own print, and toString captures that text
 * in memory.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeLevel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdsePriceExt
    implements ASN1Type
{
    public MdsePrice price = new MdsePrice();
    public Merchandise merchandise = new Merchandise();
    public MdseDeputizeLevel level = new MdseDeputizeLevel();


    public MdsePriceExt() {
    }


    /**
     * Builds each member through its own copy constructor, so the copy holds new member objects
     * rather than the references held by arg.
     */
    public MdsePriceExt(MdsePriceExt arg) {
        price = new MdsePrice(arg.price);
        merchandise = new Merchandise(arg.merchandise);
        level = new MdseDeputizeLevel(arg.level);
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_nr_ = enc.encodeSequence();

        price.encode(enc);
        merchandise.encode(enc);
        level.encode(enc);

        enc.endOf(_seq_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_nr_ = dec.decodeSequence();

        price.decode(dec);
        merchandise.decode(dec);
        level.decode(dec);

        dec.endOf(_seq_nr_);
    }


    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("price = "); price.print(os, indent+2); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("merchandise = "); merchandise.print(os, indent+2); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("level = "); level.print(os, indent+2); os.println();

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
