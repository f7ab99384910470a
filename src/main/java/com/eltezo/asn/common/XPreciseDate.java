/*
 * Maps an ASN.1 SEQUENCE made of an XDateMask followed by an XDate, encoding and decoding both
 * parts in that fixed order inside one sequence frame. Both parts are created in the constructors,
 * so encode, decode and print can run on a fresh instance without null checks. print writes a
 * nested, indented text form, and toString captures that text as a string.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XPreciseDate implements ASN1Type
{
    public XDateMask iMask;
    public XDate iValue;

    public XPreciseDate()
    {
        iMask = new XDateMask();
        iValue = new XDate();
    }

    /**
     * Builds new mask and value objects through their own copy constructors instead of sharing the
     * ones held by arg.
     */
    public XPreciseDate(XPreciseDate arg)
    {
        iMask = new XDateMask(arg.iMask);
        iValue = new XDate(arg.iValue);
    }

    /**
     * The mask must be written before the value, because decode reads them back in that same
     * order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        iMask.encode(enc);
        iValue.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iMask.decode(dec);
        iValue.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for(ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iMask = ");
        iMask.print(os, indent + 2); os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iValue = ");
        iValue.print(os, indent + 2); os.println();
        for(ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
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
