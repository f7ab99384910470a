/*
 * Wraps a single int meant to hold one of the listed column codes and carries it as an ASN.1
 * ENUMERATED value. Encode and decode move value unchanged, and printing writes only the number.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeMdseInventoryRptExtColumns
    implements ASN1Type
{
    /**
     * Codes run from 1 to 17 with no gaps; encode does not check value against them, so any int is
     * written as given.
     */
    public static final int IVENDEE = 1;
    public static final int IMDSE = 2;
    public static final int IINVENTORY = 3;
    public static final int IDEPOSIT = 4;
    public static final int IMDSEID = 5;
    public static final int IMDSETYPE = 6;
    public static final int IMDSEAPPROVAL = 7;
    public static final int IMDSEBRAND = 8;
    public static final int IMDSENAME = 9;
    public static final int IMDSEECOST = 10;
    public static final int IMDSERCOST = 11;
    public static final int IMSDELOGO = 12;
    public static final int IMDSEANIMATION = 13;
    public static final int IMDSEDETAIL = 14;
    public static final int IMDSEDESC = 15;
    public static final int IINVDELIVER = 16;
    public static final int IDPTDELIVER = 17;
    
    /**
     * Starts at 0 with the no-argument constructor, which matches none of the codes until value is
     * set or decoded.
     */
    public int value;

    //no-argument constructor provided for convenience
    public DeputizeMdseInventoryRptExtColumns()
    {
    }

    public DeputizeMdseInventoryRptExtColumns(int arg)
    {
        value = arg;
    }

    //not required, but we provide as a convenience
    public DeputizeMdseInventoryRptExtColumns(DeputizeMdseInventoryRptExtColumns arg)
    {
        value = arg.value;
    }

    //encode and decode required by ASN1Type interface
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        // The decoded number replaces value directly, with no check against the listed codes.
        value = dec.decodeEnumeration();
    }

    public void print(PrintStream os, int indent)
    {
        // indent is ignored because the value fits on one line; for example, IDEPOSIT prints as 4.
        os.print(value);
    }

    //provided for convenience
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    //provided for convenience
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
