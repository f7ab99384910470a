/*
 * Holds a list of VirtualBundle values and represents it as an ASN.1 SEQUENCE OF. encode writes
 * the elements in list order. decode appends one new VirtualBundle per encoded entry until the
 * decoder reports the end. print writes the elements comma-separated, and toString captures that
 * text.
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
 * VirtualBundle, so any other element type fails there with a ClassCastException.
 */
public class VirtualBundleList extends Vector implements ASN1Type
{
    /**
        Default constructor.
    */
    public VirtualBundleList()
    {
        super();
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualBundleList defining the value to be copied.
    */
    public VirtualBundleList(VirtualBundleList arg)
    {
        super();
        // The new list gets the same VirtualBundle objects, not copies of them, so changes to an
        // element show in both lists.
        for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            this.addElement((VirtualBundle)e.nextElement());
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // Elements are written in Vector order, and an empty list gives an empty SEQUENCE OF.
        int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); ) {
            ((VirtualBundle)e.nextElement()).encode(enc);
        }
        enc.endOf(seq_of_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf();
        // Loops until endOf reports the end of the SEQUENCE OF. Decoded elements are added after
        // any elements already in the list.
        while (!dec.endOf(seq_of_nr)) {
            VirtualBundle tmp = new VirtualBundle();
            tmp.decode(dec);
            this.addElement(tmp);
        }

    }

    //the print() methods print the SEQUENCE OF just on request (through the 'os' param)
    public void print(PrintStream os, int indent)
    {
        // A comma goes before every element except the first, and a newline follows only the last
        // one. With no elements, only the header line and the closing brace are printed.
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
            ((VirtualBundle)e.nextElement()).print(os, indent+2);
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

}//end of VirtualBundleList
