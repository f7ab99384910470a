/*
 * Holds MdsePriceExt elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes the
 * elements in Vector order between an opening and a closing marker. decode reads until the decoder
 * reports the end of that SEQUENCE OF, building a new MdsePriceExt for each entry and appending
 * it. print and toString render the list as indented text.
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

public class MdsePriceExtList
    extends Vector
    implements ASN1Type
{

    public MdsePriceExtList() {
    }


    /**
     * Adds the same element objects that arg holds, so the two lists share their elements even
     * though the Vectors themselves are distinct.
     */
    public MdsePriceExtList(MdsePriceExtList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdsePriceExt)e.nextElement());
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_of_nr_ = enc.encodeSequenceOf();

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((MdsePriceExt)(e.nextElement())).encode(enc);
        }

        enc.endOf(_seq_of_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_of_nr_ = dec.decodeSequenceOf();

        // Entries are appended after any elements already in the list, so decoding into a
        // non-empty list keeps its earlier contents in front of the decoded ones.
        while(!dec.endOf(_seq_of_nr_)) {
            MdsePriceExt tmp = new MdsePriceExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }


    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;

            for (int ii=0; ii < indent + 2; ++ii) os.print(' ');

            ((MdsePriceExt)(e.nextElement())).print(os, indent + 2);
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
