/*
 * Joins a MdseFreeRule with its MdseFreeGift in one ASN.1 SEQUENCE, encoding and decoding the rule
 * before the gift inside the same enclosing sequence. print nests the printout of each part under
 * a label, and toString returns that text.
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
 * MdseFreeRuleExt ::= SEQUENCE
 * 	{
 * 	rule MdseFreeRule,
 * 	gift MdseFreeGift
 * 	}
 * </pre>
 */
public class MdseFreeRuleExt implements ASN1Type
{
    /**
     * Both parts exist from construction, so decode fills them in place.
     */
    public MdseFreeRule rule = new MdseFreeRule();
    public MdseFreeGift gift = new MdseFreeGift();

    public MdseFreeRuleExt()
    {
    }

    public MdseFreeRuleExt(MdseFreeRuleExt source)
    {
        // Copies each part through its copy constructor instead of sharing the source's objects.
        rule = new MdseFreeRule(source.rule);
        gift = new MdseFreeGift(source.gift);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        rule.encode(enc);
        gift.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // The order must match encode: rule first, then gift.
        rule.decode(dec);
        gift.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("rule = ");
        // The nested print gets indent + 2, so its inner lines sit under this sequence's fields.
        rule.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("gift = ");
        gift.print(os, indent + 2);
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
