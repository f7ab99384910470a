/*
 * Maps an ASN.1 SEQUENCE holding a required INTEGER code and an optional octet string sent under
 * an implicit tag built by makeTag(2, 0). A null pValue leaves the optional part out on encode.
 * decode sets pValue only when that tag is present. print lists pValue in hex only when it is set,
 * and toString captures that output.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class XResultInfo implements ASN1Type
{
    public BigInteger iCode;
    public byte[] pValue = null;

    public XResultInfo()
    {
    }

    /**
     * iCode is shared with arg, which is harmless because BigInteger is immutable; pValue gets its
     * own array copy when present.
     */
    public XResultInfo(XResultInfo arg)
    {
        iCode = arg.iCode;
        if(arg.pValue != null)
        {
            pValue = new byte[arg.pValue.length];
            System.arraycopy(arg.pValue, 0, pValue, 0, arg.pValue.length);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iCode);
        if(pValue != null)
        {
            // The implicit tag is set right before the octet string so that it replaces that
            // string's own tag.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeOctetString(pValue);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iCode = dec.decodeInteger();
        // When the tagged field is absent, pValue keeps whatever it held before, which is null on
        // a fresh instance.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            pValue = dec.decodeOctetString();
        }
        dec.endOf(seq_nr);
    }

    /**
     * iCode must be set before printing, since its toString is called directly.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for(ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iCode = ");
        os.print(iCode.toString()); os.println(',');
        if(pValue != null)
        {
            for(ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("pValue = ");
            os.print(Hex.toString(pValue)); os.println();
        }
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
