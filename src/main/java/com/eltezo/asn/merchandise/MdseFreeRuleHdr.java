/*
 * Holds two required integers, iGift and iQuantity, as an ASN.1 SEQUENCE. encode and decode handle
 * them in that order inside one enclosing sequence, and print and toString give a labelled text
 * form. MdseFreeRule nests this type as its header.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * <pre>
 * MdseFreeRuleHdr ::= SEQUENCE
 * 	{
 * 	iGift INTEGER,
 * 	iQuantity INTEGER
 * 	}
 * </pre>
 */
public class MdseFreeRuleHdr implements ASN1Type
{
    /**
     * Both fields start null and must be set before print, which calls toString on each.
     */
    public BigInteger iGift;
    public BigInteger iQuantity;

    public MdseFreeRuleHdr()
    {
    }

    /**
     * Shares both BigInteger references. Because BigInteger is immutable, reassigning a field in
     * one copy leaves the other copy unchanged.
     */
    public MdseFreeRuleHdr(MdseFreeRuleHdr source)
    {
        iGift = source.iGift;
        iQuantity = source.iQuantity;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iGift);
        enc.encodeInteger(iQuantity);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // Read in the order encode writes them; swapping these two lines would put each value into
        // the other field.
        iGift = dec.decodeInteger();
        iQuantity = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iGift = ");
        os.print(iGift.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++)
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
