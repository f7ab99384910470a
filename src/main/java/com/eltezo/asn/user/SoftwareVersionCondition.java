/*
 * Holds a search filter for versions in which every part is optional: interval bounds for each
 * version number, a date interval, a row limit and a sort order. Each non-null field is encoded
 * under its own tag built by makeTag(2, n), with n running 0 to 6 in field order. decode checks
 * the tags in the same order and builds only the fields it finds. Fields left null are skipped
 * when encoding and stay null after decoding. A copy or a dump likewise includes only the fields
 * that are present.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SoftwareVersionCondition implements ASN1Type
{
    /**
     * Each null field means "no condition"; the fields are created only by the caller or by decode
     * when the matching tag is present.
     */
    public XIntervalInt32 piMajor = null;
    public XIntervalInt32 piMinor = null;
    public XIntervalInt32 piRevision = null;
    public XIntervalInt32 piBuild = null;
    public XIntervalDateEx piExpired = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public SoftwareVersionCondition()
    {
    }

    /**
     * Each present field is copied through its own copy constructor, so the two conditions share
     * no mutable parts; null fields stay null.
     */
    public SoftwareVersionCondition(SoftwareVersionCondition pSrc)
    {
        if (pSrc.piMajor != null)
        {
            this.piMajor = new XIntervalInt32(pSrc.piMajor);
        }
        if (pSrc.piMinor != null)
        {
            this.piMinor = new XIntervalInt32(pSrc.piMinor);
        }
        if (pSrc.piRevision != null)
        {
            this.piRevision = new XIntervalInt32(pSrc.piRevision);
        }
        if (pSrc.piBuild != null)
        {
            this.piBuild = new XIntervalInt32(pSrc.piBuild);
        }
        if (pSrc.piExpired != null)
        {
            this.piExpired = new XIntervalDateEx(pSrc.piExpired);
        }
        if (pSrc.pLimit != null)
        {
            this.pLimit = new XDBRowLimit(pSrc.pLimit);
        }
        if (pSrc.plstOrder != null)
        {
            this.plstOrder = new XDBOrderList(pSrc.plstOrder);
        }
    }

    /**
     * Tags go up from 0 to 6 in field order, so the encoded fields always appear in the order
     * decode checks them; with only piBuild and pLimit set, just tags 3 and 5 are written.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        if (piMajor != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piMajor.encode(enc);
        }
        if (piMinor != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piMinor.encode(enc);
        }
        if (piRevision != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piRevision.encode(enc);
        }
        if (piBuild != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            piBuild.encode(enc);
        }
        if (piExpired != null)
        {
            // piExpired is wrapped in an explicit tag instead of having its tag replaced, so it
            // needs its own endOf(ex_id_piExpired1) to close the wrapper, unlike the implicitly
            // tagged fields around it.
            int ex_id_piExpired1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 4));
            piExpired.encode(enc);
            enc.endOf(ex_id_piExpired1);
        }
        if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            pLimit.encode(enc);
        }
        if (plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * Fields are filled in as they are found, so decoding into a reused object keeps any old field
     * whose tag is now absent instead of resetting it to null.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // Each nextIsOptional check looks only at the next tag, so these checks must run in the
        // same tag order as encode; a field encoded out of order would not be recognised here.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            piMajor = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piMajor.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            piMinor = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piMinor.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            piRevision = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piRevision.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            piBuild = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piBuild.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            piExpired = new XIntervalDateEx();
            // Mirrors encode: the explicit wrapper is opened, the inner XIntervalDateEx is
            // decoded, and the wrapper is closed before the next optional tag is checked.
            int ex_id_piExpired1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 4));
            piExpired.decode(dec);
            dec.endOf(ex_id_piExpired1);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Only present fields get a line, each indented indent + 2 spaces and passing that indent to
     * the nested print. Only the plstOrder line leaves out the trailing comma, so when plstOrder
     * is null the last printed line ends with a comma.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        if (piMajor != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piMajor = ");
            piMajor.print(os, indent + 2);
            os.println(',');
        }
        if (piMinor != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piMinor = ");
            piMinor.print(os, indent + 2);
            os.println(',');
        }
        if (piRevision != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piRevision = ");
            piRevision.print(os, indent + 2);
            os.println(',');
        }
        if (piBuild != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piBuild = ");
            piBuild.print(os, indent + 2);
            os.println(',');
        }
        if (piExpired != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("piExpired = ");
            piExpired.print(os, indent + 2);
            os.println(',');
        }
        if (pLimit != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (plstOrder != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }
        // The closing brace goes at the caller's indent with no newline, so an empty condition
        // prints "{ -- SEQUENCE --" and a line holding only "}".
        for (ii = 0; ii < indent; ii++)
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
