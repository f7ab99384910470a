/*
 * Holds FavouriteStore objects in a raw Vector and maps them to an ASN.1 SEQUENCE OF: items encode
 * in list order and are decoded one by one until the decoder signals the end of the sequence. Any
 * element that isn't a FavouriteStore makes encode, print and the copy constructor throw
 * ClassCastException.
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

public class FavouriteStoreList extends Vector implements ASN1Type
{
    public FavouriteStoreList ()
    {
        super ();
    }
    /**
     * Shallow copy: the new list refers to the same FavouriteStore objects as arg.
     */
    public FavouriteStoreList (FavouriteStoreList arg)
    {
        super ();
        Enumeration e = arg.elements ();
        while (e.hasMoreElements ())
        {
            addElement ((FavouriteStore)e.nextElement ());
        }
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf ();
        Enumeration e = elements ();
        while (e.hasMoreElements ())
        {
            ((FavouriteStore)e.nextElement ()).encode (enc);
        }
        enc.endOf (seq_of_nr);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_of_nr = dec.decodeSequenceOf ();
        // Each pass builds a fresh FavouriteStore and appends it after whatever the list already
        // holds; an empty encoded sequence leaves the list unchanged.
        while (! dec.endOf (seq_of_nr))
        {
            FavouriteStore tmp = new FavouriteStore ();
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
            // A comma ends the previous element's line only once a next element exists, and the
            // check below adds the newline after the last one; for example, two elements at indent
            // 0 print "{ -- SEQUENCE OF --", "  a,", "  b", "}", while an empty list prints just
            // the header line and "}".
            if (! nonePrinted) os.println (',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            ((FavouriteStore)e.nextElement ()).print (os, indent + 2);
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
