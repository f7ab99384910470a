/*
 * Wraps a single ASN.1 ENUMERATED value as an int with twelve named constants numbered 1 to 12 in
 * sequence. Like the other enumeration wrappers in this package, it encodes, decodes and copies
 * the raw int without checking it against those constants, and prints only the number.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreAdvertColumns implements ASN1Type
{
    static public final int IADVERT = 1;
    static public final int IADVERTISER = 2;
    static public final int ITITLE = 3;
    static public final int IIMAGE = 4;
    static public final int IACTION = 5;
    static public final int IATTACH = 6;
    static public final int IINTERVAL = 7;
    static public final int ICTIME = 8;
    static public final int ISTIME = 9;
    static public final int IETIME = 10;
    static public final int IREMARK = 11;
    static public final int IPRIORITY = 12;
    /**
     * Defaults to 0, outside the named range 1 to 12, until a constructor argument or decode sets
     * it.
     */
    public int value;
    public StoreAdvertColumns ()
    {
    }
    public StoreAdvertColumns (int arg)
    {
        value = arg;
    }
    public StoreAdvertColumns (StoreAdvertColumns arg)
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
    /**
     * Goes through print with indent 0, so for example IREMARK gives the string "11".
     */
    public String toString ()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        PrintStream ps = new PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString ();
    }
}
