/*
 * Stores MdsePriceHdr elements in a Vector and converts them to and from an ASN.1 SEQUENCE OF.
 * encode writes each element in Vector order. decode loops until the decoder signals the end of
 * the SEQUENCE OF, appending a new MdsePriceHdr for each entry. print formats the list as indented
 * text, which toString captures.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdsePriceHdrList
    extends Vector
    implements ASN1Type
{

    public MdsePriceHdrList() {
    }


    public MdsePriceHdrList(MdsePriceHdrList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdsePriceHdr)e.nextElement());
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_of_nr_ = enc.encodeSequenceOf();

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((MdsePriceHdr)(e.nextElement())).encode(enc);
        }

        enc.endOf(_seq_of_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_of_nr_ = dec.decodeSequenceOf();

        while(!dec.endOf(_seq_of_nr_)) {
            MdsePriceHdr tmp = new MdsePriceHdr();
            tmp.decode(dec);
            addElement(tmp);
        }
    }


    /**
     * Elements are separated by a comma and a line break, and only the last one is followed by a
     * plain line break. For two elements at indent 0 the output is the header line, two spaces
     * plus element one, a comma line break, two spaces plus element two, a line break, then }. An
     * empty list prints only the header line and }.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;

            for (int ii=0; ii < indent + 2; ++ii) os.print(' ');

            ((MdsePriceHdr)(e.nextElement())).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println(); // EOL - last element of table
        }

        for (int ii=0; ii < indent; ++ii) os.print(' ');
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
