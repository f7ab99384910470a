/*
 * Keeps an ordered list of ExpressLocation items on top of Vector and maps it to an ASN.1 SEQUENCE
 * OF. encode writes each element in list order inside one SEQUENCE OF. decode builds a new
 * ExpressLocation per element until the decoder reports the end, and print lists the elements
 * between braces. Every element must be an ExpressLocation, since each method casts to that type.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressLocationList
extends Vector
implements ASN1Type {

    public ExpressLocationList() {
    } // default ctor

    /**
     * Adds the same element objects that arg holds, so both lists share their ExpressLocation
     * items.
     */
    public ExpressLocationList(ExpressLocationList arg) { // copy-ctor
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement ((ExpressLocation) e.nextElement());
    } // copy-ctor

    public void encode (ASN1Encoder enc) throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();

        Enumeration e = elements();
        while (e.hasMoreElements())
            ((ExpressLocation) e.nextElement()).encode (enc);

        enc.endOf (seq_of_nr);
    } // encode

    public void decode (ASN1Decoder dec) throws ASN1Exception {
        int seq_of_nr = dec.decodeSequenceOf();

        // endOf serves as the loop test here, reporting whether the SEQUENCE OF is exhausted; new
        // items are appended after any already in the list.
        while (!dec.endOf (seq_of_nr)) {
            ExpressLocation tmp = new ExpressLocation();
            tmp.decode (dec);
            addElement (tmp);
        } // while
    } // decode

    public void print (PrintStream os, int indent) {
    	boolean nonePrinted = true;
        os.println ("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            // Puts a comma after each earlier element, and the check below ends the last one with
            // a newline. With two elements the output is the header, element one, a comma line,
            // element two, a newline, then the brace. An empty list prints just the header line
            // and the brace.
            if (!nonePrinted) os.println(',');
            nonePrinted = false;

            for (int ii = 0; ii < indent + 2; ii++)
                os.print (' ');

            ((ExpressLocation) e.nextElement()).print (os, indent + 2);

            if (!e.hasMoreElements())
                os.println();
        } // while

        for (int ii = 0; ii < indent; ii++)
            os.print (' ');
        os.print ('}');
    } // print

    public void print (PrintStream os) {
        print (os, 0);
    } // print

    public String toString() {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream (baos);

		print (ps);
		ps.close();

		return baos.toString();
    } // toString()

} // ExpressLocationList
