/*
 * Holds a list of VirtualBundleExt values and represents it as an ASN.1 SEQUENCE OF. encode writes
 * the elements in list order. decode adds one element per encoded entry until the decoder reports
 * the end. print writes the elements comma-separated, and toString captures that output as a
 * String.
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

/**
 * The list is a raw Vector. encode, print and the copying constructor cast every element to
 * VirtualBundleExt, so any other element type fails there with a ClassCastException.
 */
public class VirtualBundleExtList extends Vector implements ASN1Type
{
    /**
        Default constructor.
    */
    public VirtualBundleExtList()
    {
        super();
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualBundleExtList defining the value to be copied.
    */
    public VirtualBundleExtList(VirtualBundleExtList arg)
    {
        super();
        // Adds the same element objects to the new list. The two lists then share their
        // VirtualBundleExt instances, and a change to one element shows in both.
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((VirtualBundleExt)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // An empty list still produces an empty SEQUENCE OF, closed by endOf.
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((VirtualBundleExt)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Here endOf serves as the loop test, and it reports whether the SEQUENCE OF has been
        // fully read. New elements are appended to whatever the list already holds.
        while (!dec.endOf(seq_of_nr)) {
            VirtualBundleExt tmp = new VirtualBundleExt();
            tmp.decode(dec);
            this.addElement(tmp);
        }

    }

    //the print() methods print the SEQUENCE OF just on request (through the 'os' param)
    public void print(PrintStream os, int indent)
    {
        // A comma goes before every element except the first, and a newline follows the last one.
        // An empty list at indent 0 prints "{ -- SEQUENCE OF --" and then "}" on the next line.
        boolean nonePrinted=true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e=this.elements(); e.hasMoreElements(); ){
            if (!nonePrinted){
                os.println(',');
            }
            nonePrinted=false;
            for(int ii=0; ii < indent+2; ii++) {
                os.print(' ');
            }
            ((VirtualBundleExt)e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements()){
                os.println();
            }
        }
        for (int ii=0; ii < indent; ii++) {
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

}//end of VirtualBundleExtList
