/*
 * Holds an ordered list of FavouriteStoreExt objects in a raw Vector and maps it to an ASN.1
 * SEQUENCE OF. encode writes each element in list order between encodeSequenceOf and endOf, and
 * decode reads elements until dec.endOf reports the end of the sequence it opened. print renders a
 * brace-delimited text form with nested indentation, and toString captures that text as a string.
 * Every element must be a FavouriteStoreExt, because each method casts it.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class FavouriteStoreExtList extends Vector implements ASN1Type
{
    public FavouriteStoreExtList ()
    {
    }
    /**
     * Shallow copy: the new list holds the same element objects as arg, so a change to an element
     * made through one list shows in the other.
     */
    public FavouriteStoreExtList (FavouriteStoreExtList arg)
    {
        Enumeration e = arg.elements ();
        while (e.hasMoreElements ())
        {
            addElement ((FavouriteStoreExt)e.nextElement ());
        }
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf ();
        Enumeration e = elements ();
        while (e.hasMoreElements ())
        {
            ((FavouriteStoreExt)e.nextElement ()).encode (enc);
        }
        enc.endOf (seq_of_nr);
    }
    /**
     * Decoded elements are appended after any already held, so decoding into a non-empty list
     * keeps the old elements in front.
     */
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf ();
        while (! dec.endOf (seq_of_nr))
        {
            FavouriteStoreExt tmp = new FavouriteStoreExt ();
            tmp.decode (dec);
            addElement (tmp);
        }
    }
    public void print (PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println ("{ -- SEQUENCE OF --");
        Enumeration e = elements ();
        while (e.hasMoreElements ())
        {
            if (! nonePrinted) os.println (',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            ((FavouriteStoreExt)e.nextElement ()).print (os, indent + 2);
            if (! e.hasMoreElements ()) os.println ();
        }
        for (int ii = 0; ii < indent; ii++) os.print (' ');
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
