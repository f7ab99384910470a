/*
 * Carries an integer iStore and a FavouriteStoreType as a two-field ASN.1 SEQUENCE, encoded and
 * decoded in the same fixed order: integer first, then the enumeration. decode writes into the
 * existing iType object, which is why both constructors create one. print and toString produce a
 * nested text form of both fields.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavouriteStoreHdr implements ASN1Type
{
    public BigInteger iStore;
    public FavouriteStoreType iType;
    public FavouriteStoreHdr ()
    {
        super ();
        iType = new FavouriteStoreType ();
    }
    /**
     * iType is copied into a new object, so later changes to one header's type don't reach the
     * other; iStore is shared, which is harmless because BigInteger is immutable.
     */
    public FavouriteStoreHdr (FavouriteStoreHdr arg)
    {
        super ();
        iStore = arg.iStore;
        iType = new FavouriteStoreType (arg.iType);
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence ();
        enc.encodeInteger (iStore);
        iType.encode (enc);
        enc.endOf (seq_nr);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence ();
        iStore = dec.decodeInteger ();
        iType.decode (dec);
        dec.endOf (seq_nr);
    }
    public void print (PrintStream os, int indent)
    {
        os.println ("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iStore = ");
        // iStore must be non-null here, since toString is called on it.
        os.print (iStore.toString ());
        os.println (',');
        for (ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iType = ");
        iType.print (os, indent + 2);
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
