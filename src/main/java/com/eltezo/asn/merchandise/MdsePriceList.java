/*
 * Keeps MdsePrice elements in a Vector and reads and writes them as an ASN.1 SEQUENCE OF. Encoding
 * walks the elements in Vector order inside one SEQUENCE OF marker. Decoding creates and appends a
 * fresh MdsePrice for each entry until the decoder reports the end. print and toString produce the
 * indented text form.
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

public class MdsePriceList
    extends Vector
    implements ASN1Type
{

    public MdsePriceList() {
    }


    /**
     * The new Vector holds the same MdsePrice objects as arg, not copies of them.
     */
    public MdsePriceList(MdsePriceList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdsePrice)e.nextElement());
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_of_nr_ = enc.encodeSequenceOf();

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            ((MdsePrice)(e.nextElement())).encode(enc);
        }

        enc.endOf(_seq_of_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_of_nr_ = dec.decodeSequenceOf();

        while(!dec.endOf(_seq_of_nr_)) {
            MdsePrice tmp = new MdsePrice();
            tmp.decode(dec);
            addElement(tmp);
        }
    }


    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while(e.hasMoreElements()) {
            // nonePrinted places the comma before every element except the first, so no comma
            // follows the last element.
            if (!nonePrinted) os.println(',');
            nonePrinted = false;

            for (int ii=0; ii < indent + 2; ++ii) os.print(' ');

            ((MdsePrice)(e.nextElement())).print(os, indent + 2);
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
