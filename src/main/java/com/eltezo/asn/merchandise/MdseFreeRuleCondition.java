/*
 * Carries an optional filter for free rules: a gift number, intervals for quantity and X quantity,
 * a row limit and an ordering list, each absent when null. encode writes only the non-null fields,
 * each under its own implicit tag [0] to [4]. decode reads them back in the same order, testing
 * each tag before decoding. print lists only the present fields, and toString returns that
 * listing. The tag numbers and field order have to stay in step across encode, decode and print.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * <pre>
 * MdseFreeRuleCondition ::= SEQUENCE
 * 	{
 * 	piGift [0] IMPLICIT INTEGER OPTIONAL,
 * 	piQuantity [1] IMPLICIT XIntervalInt32 OPTIONAL,
 * 	piXQuantity [2] IMPLICIT XIntervalInt32 OPTIONAL,
 * 	pLimit [3] IMPLICIT XDBRowLimit OPTIONAL,
 * 	plstOrder [4] IMPLICIT XDBOrderList OPTIONAL
 * 	}
 * </pre>
 * Tag class 2 is context-specific.
 */
public class MdseFreeRuleCondition implements ASN1Type
{
    /**
     * A null field is left out of the encoding, and every field starts out absent.
     */
    public BigInteger piGift = null;
    public XIntervalInt32 piQuantity = null;
    public XIntervalInt32 piXQuantity = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public MdseFreeRuleCondition()
    {
    }

    public MdseFreeRuleCondition(MdseFreeRuleCondition source)
    {
        // Only present fields are copied. piGift shares the immutable BigInteger, and the others
        // go through their own copy constructors.
        if (source.piGift != null)
        {
            piGift = source.piGift;
        }
        if (source.piQuantity != null)
        {
            piQuantity = new XIntervalInt32(source.piQuantity);
        }
        if (source.piXQuantity != null)
        {
            piXQuantity = new XIntervalInt32(source.piXQuantity);
        }
        if (source.pLimit != null)
        {
            pLimit = new XDBRowLimit(source.pLimit);
        }
        if (source.plstOrder != null)
        {
            plstOrder = new XDBOrderList(source.plstOrder);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        if (piGift != null)
        {
            // Tag number 0 replaces the INTEGER tag so that the decoder can tell piGift apart from
            // the other optional fields, which all share the same class.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piGift);
        }
        if (piQuantity != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piQuantity.encode(enc);
        }
        if (piXQuantity != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piXQuantity.encode(enc);
        }
        if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            pLimit.encode(enc);
        }
        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // When nextIsOptional reports false for tag [0], the field is present and gets decoded.
        // Otherwise piGift is not touched, so decoding into a used instance keeps its earlier
        // value for an absent field.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piGift = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            // The object is created before its decode so that it can be filled in place; the same
            // pattern follows for tags [2] to [4].
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            piXQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piXQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        // Each field except plstOrder ends its line with a comma. With only piGift = 5 at indent
        // 0, the output is the header line, then "  piGift = 5,", then a closing brace.
        if (piGift != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piGift = ");
            os.print(piGift.toString());
            os.println(',');
        }
        if (piQuantity != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piQuantity = ");
            piQuantity.print(os, indent + 2);
            os.println(',');
        }
        if (piXQuantity != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piXQuantity = ");
            piXQuantity.print(os, indent + 2);
            os.println(',');
        }
        if (pLimit != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (plstOrder != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            // plstOrder is the last field, so it ends with a bare newline.
            os.println();
        }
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
