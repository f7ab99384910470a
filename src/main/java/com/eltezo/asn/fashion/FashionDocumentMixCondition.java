/*
 * Combines a FashionDocumentCondition and an MdseDocumentCondition with a row limit and an
 * ordering into one optional set of query criteria, encoded as an ASN.1 SEQUENCE. Each of the four
 * fields may be null and is written only when set, under implicit tag (2, n), with n from 0 to 3
 * in field order. decode checks the tags in the same order and builds only the fields present.
 * print and toString show the non-null fields.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.trade.MdseDocumentCondition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionDocumentMixCondition implements ASN1Type
{
    /**
     * Fields start null, so a fresh instance encodes to an empty SEQUENCE. pLimit and plstOrder
     * here are separate from the ones inside pFashion, and both can be set.
     */
    public FashionDocumentCondition pFashion = null;

    public MdseDocumentCondition pDoc = null;

    public XDBRowLimit pLimit = null;

    public XDBOrderList plstOrder = null;


    // 默认构造函数
    public FashionDocumentMixCondition()
    {
    }

    // 复制构造函数
    public FashionDocumentMixCondition(final FashionDocumentMixCondition arg)
    {
        // Each non-null field of arg gets a new object from its type's copy constructor. Null
        // fields stay null, and arg must not be null.
        if (arg.pFashion != null) this.pFashion = new FashionDocumentCondition(arg.pFashion);
        if (arg.pDoc != null) this.pDoc = new MdseDocumentCondition(arg.pDoc);
        if (arg.pLimit != null) this.pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder != null) this.plstOrder = new XDBOrderList(arg.plstOrder);
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();

        if (pFashion != null)
        {
            // Implicit tag (2, 0) stands in for the nested condition's own SEQUENCE tag, so decode
            // must request the same tag before calling pFashion.decode.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            pFashion.encode(enc);
        }

        if (pDoc != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            pDoc.encode(enc);
        }

        if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            pLimit.encode(enc);
        }

        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            plstOrder.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();

        // A field is built and decoded only when nextIsOptional returns false for its tag.
        // Otherwise it keeps its current value, which is null on a fresh instance.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            pFashion = new FashionDocumentCondition();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            pFashion.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            pDoc = new MdseDocumentCondition();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            pDoc.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            plstOrder.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii; // just for indentation
        os.println("{ -- SEQUENCE --");
        if (pFashion != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("pFashion = ");
            pFashion.print(os, indent+2);
            os.println(',');

        }
        if (pDoc != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("pDoc = ");
            pDoc.print(os, indent+2);
            os.println(',');

        }
        if (pLimit != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent+2);
            os.println(',');

        }
        if (plstOrder != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent+2);
            // plstOrder ends with a newline rather than a comma because it is the last field
            // printed when present.
            os.println();
        }
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    @Override
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
