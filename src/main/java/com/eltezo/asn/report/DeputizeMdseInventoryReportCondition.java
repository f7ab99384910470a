/*
 * Search filter for inventory reports in which every field is optional, with null meaning the
 * criterion is absent. Encoding writes only the non-null fields, each marked with an implicit tag
 * numbered by its position. Decoding checks the next tag before reading each field, so presence on
 * the wire maps to non-null after decode. Besides vendee and merchandise numbers it can carry two
 * integer intervals, a row limit and an ordering list, and printing shows only the fields that are
 * set.
 */
package com.eltezo.asn.report;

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

public class DeputizeMdseInventoryReportCondition
    implements ASN1Type
{
    //variable declaration and default instance
    public BigInteger piVendee = null;
    public BigInteger piMdse = null;
    public XIntervalInt32 piInventory = null;
    public XIntervalInt32 piDeposit = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    //no-argument constructor provided for convenience
    public DeputizeMdseInventoryReportCondition()
    {
    }

    //not required, but we provide as a convenience
    public DeputizeMdseInventoryReportCondition(DeputizeMdseInventoryReportCondition arg)
    {
    	// Null fields stay null; the nested types are rebuilt through their copy constructors,
    	// while the immutable BigInteger values are shared.
    	if (arg.piVendee != null)
    		piVendee = arg.piVendee;
    	if (arg.piMdse != null)
    		piMdse = arg.piMdse;
    	if (arg.piInventory != null)
    		piInventory = new XIntervalInt32(arg.piInventory);
    	if (arg.piDeposit != null)
    		piDeposit = new XIntervalInt32(arg.piDeposit);
    	if (arg.pLimit != null)
    		pLimit = new XDBRowLimit(arg.pLimit);
    	if (arg.plstOrder != null)
    		plstOrder = new XDBOrderList(arg.plstOrder);
    }

    //encode and decode required by ASN1Type interface
    //optional fields carry implicit tags [0]..[5]
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // nextIsImplicit is called just before the value it applies to, so the tag replaces that
        // value's own tag; with piVendee null and only piMdse set, the sequence holds a single
        // element tagged [1].
        if (piVendee != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piVendee);
        }
        if (piMdse != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piMdse);
        }
        // The implicit tag is set before the nested encode runs, so it applies to the first value
        // that encode writes.
        if (piInventory != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piInventory.encode(enc);
        }
        if (piDeposit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            piDeposit.encode(enc);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // nextIsOptional returns false when the next element carries this tag, and the field is
        // then read; otherwise the field is skipped and keeps its earlier value, which is null for
        // a new instance. The checks run in ascending tag order because each one looks only at the
        // next element.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piVendee = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piMdse = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            // A fresh instance is created only when the element is present, so an absent interval
            // stays null rather than becoming an empty default.
            piInventory = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piInventory.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            piDeposit = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piDeposit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // Null fields are left out entirely, so the output lists only the criteria that were set,
        // each on a line indented by indent + 2.
        os.println("{ -- SEQUENCE --");
        {
            if (piVendee != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("piVendee = ");
                os.print(piVendee.toString());
                os.println(',');
            }
        }
        {
            if (piMdse != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("piMdse = ");
                os.print(piMdse.toString());
                os.println(',');
            }
        }
        {
            if (piInventory != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("piInventory = ");
                piInventory.print(os, indent + 2);
                os.println(',');
            }
        }
        {
            if (piDeposit != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("piDeposit = ");
                piDeposit.print(os, indent + 2);
                os.println(',');
            }
        }
        {
            if (pLimit != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("pLimit = ");
                pLimit.print(os, indent + 2);
                os.println(',');
            }
        }
        {
            if (plstOrder != null) {
                for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
                os.print("plstOrder = ");
                plstOrder.print(os, indent + 2);
                // plstOrder is the final field, so it ends with a plain line break instead of a
                // comma.
                os.println();
            }
        }
        // The closing brace is indented to the caller's level, matching where the enclosing field
        // began.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    //provided for convenience
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    //provided for convenience
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
