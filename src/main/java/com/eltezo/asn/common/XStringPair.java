/*
 * Maps an ASN.1 SEQUENCE of two octet strings, a name and a value, which are written and read in
 * that order. print shows both in hex on separate indented lines, and toString captures that text.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XStringPair implements ASN1Type
{
    public byte[] strName;
    public byte[] strValue;

    public XStringPair()
    {
    }

    /**
     * Both arg.strName and arg.strValue must be non-null, and each gets its own array copy.
     */
    public XStringPair(XStringPair arg)
    {
        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
        strValue = new byte[arg.strValue.length];
        System.arraycopy(arg.strValue, 0, strValue, 0, arg.strValue.length);
    }

    /**
     * Swapping these two calls would break decoding, which reads the name first and the value
     * second.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeOctetString(strName);
        enc.encodeOctetString(strValue);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        strName = dec.decodeOctetString();
        strValue = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * At indent 0 the output is the header line, "  strName = <hex>,", "  strValue = <hex>" and
     * then "}" with no trailing newline, so a caller that nests this object adds its own.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for(ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strName = ");
        os.print(Hex.toString(strName)); os.println(',');
        for(ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strValue = ");
        os.print(Hex.toString(strValue)); os.println();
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
