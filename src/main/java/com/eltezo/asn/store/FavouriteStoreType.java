/*
 * Wraps a single ASN.1 ENUMERATED value as a plain int, encoded and decoded with no check against
 * the one named constant INORMAL. print writes the bare number and ignores indent, so toString of
 * a value of 1 is just "1".
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FavouriteStoreType implements ASN1Type
{
    static public final int INORMAL = 1;
    public int value;
    /**
     * Leaves value at 0, which isn't INORMAL, until decode or assignment sets it.
     */
    public FavouriteStoreType ()
    {
    }
    public FavouriteStoreType (int arg)
    {
        value = arg;
    }
    public FavouriteStoreType (FavouriteStoreType arg)
    {
        value = arg.value;
    }
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        enc.encodeEnumeration (value);
    }
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        value = dec.decodeEnumeration ();
    }
    public void print (PrintStream os, int indent)
    {
        os.print (value);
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
