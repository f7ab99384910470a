/*
 * Wraps one int that is encoded as an ASN.1 ENUMERATED value, with named constants 1 to 5 for the
 * version fields it can select. encode and decode pass the int through unchanged. print writes the
 * bare number and ignores indent.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SoftwareVersionColumns implements ASN1Type
{
    /**
     * The values go into value, but value is not checked against them, so decode accepts any
     * number and the no-argument constructor leaves value at 0.
     */
    public static final int IMAJOR = 1;
    public static final int IMINOR = 2;
    public static final int IREVISION = 3;
    public static final int IBUILD = 4;
    public static final int IEXPIRED = 5;

    public int value;

    public SoftwareVersionColumns()
    {
    }

    public SoftwareVersionColumns(int v)
    {
        this.value = v;
    }

    public SoftwareVersionColumns(SoftwareVersionColumns pSrc)
    {
        this.value = pSrc.value;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    }

    public void print(PrintStream os, int indent)
    {
        // With value IBUILD this prints "4".
        os.print(value);
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
