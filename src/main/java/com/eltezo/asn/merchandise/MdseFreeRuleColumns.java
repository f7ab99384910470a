/*
 * Wraps an ASN.1 ENUMERATED as a plain int, with named codes 1 to 3, one for each column of a free
 * rule. The value is encoded and decoded as it stands, with no check against those codes.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * <pre>
 * MdseFreeRuleColumns ::= ENUMERATED
 * </pre>
 */
public class MdseFreeRuleColumns implements ASN1Type
{
    public static final int IGIFT = 1;
    public static final int IQUANTITY = 2;
    public static final int IXQUANTITY = 3;

    /**
     * Stays 0 after the no-argument constructor, and 0 is none of the named codes.
     */
    public int value;

    public MdseFreeRuleColumns()
    {
    }

    public MdseFreeRuleColumns(int value)
    {
        this.value = value;
    }

    public MdseFreeRuleColumns(MdseFreeRuleColumns source)
    {
        value = source.value;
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
        // Prints only the number and ignores indent; for example, IXQUANTITY prints as 3.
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
