/*
 * Holds an optional set of query criteria and converts it to and from ASN.1 with the IBM encoder
 * and decoder, plus a readable dump. Each of the eight fields may be null. encode writes only the
 * non-null fields inside one SEQUENCE, each under tag (2, n), with n running 0 to 7 in field
 * order. decode checks for the same tags in the same order. Fields 3 to 5 use an explicit wrapper
 * and the rest an implicit tag, so encode and decode must agree field by field. print and toString
 * walk the same fields and skip the null ones.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt64Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionDocumentCondition implements ASN1Type
{
    /**
     * Every field starts null, which means the criterion is absent, so a fresh instance encodes to
     * an empty SEQUENCE.
     */
    public XInt64 piActivity = null;

    public XInt64 piDoc = null;

    public XIntervalDate piCTime = null;

    public XIntervalDateEx piATime = null;

    public XIntervalInt64Ex piBonus = null;

    public XIntervalDateEx piETime = null;

    public XDBRowLimit pLimit = null;

    public XDBOrderList plstOrder = null;


    // 默认构造函数
    public FashionDocumentCondition()
    {
    }

    // 复制构造函数
    public FashionDocumentCondition(final FashionDocumentCondition arg)
    {
        // Each non-null field gets a new object built by its type's copy constructor instead of
        // arg's reference. Null fields stay null, and arg itself must not be null.
        if (arg.piActivity != null) this.piActivity = new XInt64(arg.piActivity);
        if (arg.piDoc != null) this.piDoc = new XInt64(arg.piDoc);
        if (arg.piCTime != null) this.piCTime = new XIntervalDate(arg.piCTime);
        if (arg.piATime != null) this.piATime = new XIntervalDateEx(arg.piATime);
        if (arg.piBonus != null) this.piBonus = new XIntervalInt64Ex(arg.piBonus);
        if (arg.piETime != null) this.piETime = new XIntervalDateEx(arg.piETime);
        if (arg.pLimit != null) this.pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder != null) this.plstOrder = new XDBOrderList(arg.plstOrder);
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // encodeSequence returns an id that must be passed to endOf once all present fields are
        // written, which closes the SEQUENCE.
        int seq_nr = enc.encodeSequence();

        if (piActivity != null)
        {
            // nextIsImplicit sets the tag that the following encode call writes in place of the
            // field's own tag. decode must request the same tag (2, 0) for this field.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piActivity.encode(enc);
        }

        if (piDoc != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piDoc.encode(enc);
        }

        if (piCTime != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piCTime.encode(enc);
        }

        if (piATime != null)
        {
            // piATime is wrapped rather than retagged: encodeExplicit opens an outer tag (2, 3)
            // around the value's own encoding. Its id must be closed by endOf right after the
            // value.
            int ex_id_piATime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 3));
            piATime.encode(enc);
            enc.endOf(ex_id_piATime1);
        }

        if (piBonus != null)
        {
            int ex_id_piBonus1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 4));
            piBonus.encode(enc);
            enc.endOf(ex_id_piBonus1);
        }

        if (piETime != null)
        {
            int ex_id_piETime1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            piETime.encode(enc);
            enc.endOf(ex_id_piETime1);
        }

        // pLimit and plstOrder go back to implicit tags (2, 6) and (2, 7), so only tags 3 to 5 are
        // explicit.
        if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            pLimit.encode(enc);
        }

        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            plstOrder.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();

        // Fields are tested in the same order encode writes them. Only when nextIsOptional returns
        // false for the tag is a new object created and decoded. Otherwise the field keeps its
        // current value, which is null on a fresh instance.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            piActivity = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piActivity.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            piDoc = new XInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piDoc.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            piCTime = new XIntervalDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piCTime.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            piATime = new XIntervalDateEx();
            // The wrapper opened by decodeExplicit is closed with endOf after the inner value,
            // mirroring encode.
            int ex_id_piATime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 3));
            piATime.decode(dec);
            dec.endOf(ex_id_piATime1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            piBonus = new XIntervalInt64Ex();
            int ex_id_piBonus1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 4));
            piBonus.decode(dec);
            dec.endOf(ex_id_piBonus1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
        {
            piETime = new XIntervalDateEx();
            int ex_id_piETime1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
            piETime.decode(dec);
            dec.endOf(ex_id_piETime1);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            plstOrder.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    /**
     * Writes the header line, then one line per non-null field at indent+2 spaces, with nested
     * values printed at that deeper indent. It ends with a closing brace at indent and no newline
     * after it.
     */
    public void print(PrintStream os, int indent)
    {
        int ii; // just for indentation
        os.println("{ -- SEQUENCE --");
        if (piActivity != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piActivity = ");
            piActivity.print(os, indent+2);
            os.println(',');

        }
        if (piDoc != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piDoc = ");
            piDoc.print(os, indent+2);
            os.println(',');

        }
        if (piCTime != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piCTime = ");
            piCTime.print(os, indent+2);
            os.println(',');

        }
        if (piATime != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piATime = ");
            piATime.print(os, indent+2);
            os.println(',');

        }
        if (piBonus != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piBonus = ");
            piBonus.print(os, indent+2);
            os.println(',');

        }
        if (piETime != null)
        {
            for (ii = 0; ii < indent+2; ii++)
                os.print(' ');
            os.print("piETime = ");
            piETime.print(os, indent+2);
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
            // plstOrder is the last field, so it ends with a plain newline instead of a comma.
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
        // Renders print into an in-memory buffer. The buffer's toString turns the bytes back into
        // text with the platform default charset, the same one PrintStream used to write them.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
