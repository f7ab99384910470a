/*
 * Wraps a single ASN.1 ENUMERATED value as an int, with four named constants numbered 1 to 4.
 * encode and decode pass value through unchecked, so any other number, including the 0 left by the
 * no-argument constructor, is written and read as is. print emits only the number and ignores
 * indent.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreAdvertAction implements ASN1Type
{
    static public final int INORMAL = 1;
    static public final int IHTTPURL = 2;
    static public final int IVIRTUALSTORE = 3;
    static public final int IACTIVITY = 4;
    public int value;
    public StoreAdvertAction ()
    {
    }
    /**
     * Lets callers pick a constant directly; for example, new StoreAdvertAction(IHTTPURL) holds 2
     * and prints "2".
     */
    public StoreAdvertAction (int arg)
    {
        value = arg;
    }
    public StoreAdvertAction (StoreAdvertAction arg)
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
