/*
 * Describes a query condition: a required user ID plus an optional row limit and an optional
 * ordering, encoded as one ASN.1 SEQUENCE. The optional parts travel under implicit tags built
 * from (2, 2) and (2, 3). null means "absent" in the constructors, encode, decode and print alike.
 * decode probes for the tags in the same order that encode writes them, so the two optional fields
 * must keep that order.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.math.BigInteger;

public class DeputyWareCondition implements ASN1Type
{
    /* Tag Definition */
    public BigInteger    iUser;        // 个人ID
    /**
     * When null, no row limit is sent; the same holds for plstOrder below.
     */
    public XDBRowLimit     pLimit;       // 提取条件
    public XDBOrderList  plstOrder;    // 排序顺序

    /* Initialize Function */
    public DeputyWareCondition()
    {
        pLimit = null;
        plstOrder = null;
    } /* End Of Constructor */

    /* Clone Function */
    public DeputyWareCondition(final DeputyWareCondition arg)
    {
        iUser = arg.iUser;
        // The nested limit and order are rebuilt through their own copy constructors, so the copy
        // can change them without touching arg. iUser shares the same immutable reference.
        if (arg.pLimit != null) { pLimit = new XDBRowLimit(arg.pLimit); }
        if (arg.plstOrder != null) { plstOrder = new XDBOrderList(arg.plstOrder); }
    } /* End Of Constructor */

    /* encode/decode/print/toString Function */
    public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_nr = enc.encodeSequence();
        // iUser is written unconditionally, unlike the two optional fields, so it must be set
        // before encode.
        enc.encodeInteger(iUser);
        if (pLimit != null)
        {
            // The implicit tag set here replaces the limit's own tag and has to match the tag that
            // decode checks.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            pLimit.encode(enc);
        }
        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    } /* End Of encode */

    public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        // If the next element carries the (2, 2) tag, a fresh limit is created and decoded.
        // Otherwise decoding falls through to the (2, 3) test, and an absent field keeps its prior
        // value.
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
    } /* End Of decode */

    public void print(final java.io.PrintStream os, final int indent)
    {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');

        // Each optional field gets a line only when it is set. The pLimit line always ends with a
        // comma, even when no plstOrder line follows it.
        if (pLimit != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }

        if (plstOrder != null)
        {
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }

        for (ii = 0; ii < indent; ++ii) { os.print(' '); }
        os.print('}');
    } /* End Of print */

    public void print(final java.io.PrintStream os)
    {
        print(os, 0);
    } /* End Of print */

    public String toString()
    {
        final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    } /* End Of toString */
}
