/*
 * Carries a set of optional filters for a report query, mostly intervals, plus a row limit and an
 * ordering list, and converts them to and from an ASN.1 SEQUENCE. Each field is null when absent.
 * encode writes only the non-null fields, each under its own implicit tag (2,0) to (2,7) in
 * declaration order, and decode reads them back in that same order. The field order, the tag
 * numbers and the order of the if-blocks in both methods must therefore stay in step. print
 * produces an indented text form, which toString captures.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedEnvelopeReportCondition
    implements ASN1Type
{
    public BigInteger piUser = null;
    public XIntervalInt32 piRedCount = null;
    public XIntervalInt32 piCopyAll = null;
    public XIntervalInt64 piBonusAll = null;
    public XIntervalInt32 piCopyLeft = null;
    public XIntervalInt64 piBonusLeft = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public BonusRedEnvelopeReportCondition() {
    }
    /**
     * piUser reuses the source's BigInteger, which is immutable. Every other present field gets a
     * new object built by its type's copy constructor, and absent fields stay null.
     */
    public BonusRedEnvelopeReportCondition(BonusRedEnvelopeReportCondition val) {
        if(val.piUser != null)
            piUser =    val.piUser;
        if(val.piRedCount != null)
            piRedCount = new XIntervalInt32(val.piRedCount);
        if(val.piCopyAll != null)
            piCopyAll = new XIntervalInt32(val.piCopyAll);
        if(val.piBonusAll != null)
            piBonusAll = new XIntervalInt64(val.piBonusAll);
        if(val.piCopyLeft != null)
            piCopyLeft = new XIntervalInt32(val.piCopyLeft);
        if(val.piBonusLeft != null)
            piBonusLeft = new XIntervalInt64(val.piBonusLeft);
        if(val.pLimit != null)
            pLimit = new XDBRowLimit(val.pLimit);
        if(val.plstOrder != null)
            plstOrder = new XDBOrderList(val.plstOrder);
    }

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    // The handle returned by encodeSequence must be passed to endOf at the end, so the encoder can
    // close the sequence around the fields written in between.
    int seq_nr = enc.encodeSequence();

        if(piUser != null) {
                // nextIsImplicit sets the tag for the very next encoded value, so it has to come
                // right before the field's encode call; the inner braces only group the two steps.
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,0)); {

                enc.encodeInteger(piUser);
            }
        }

        if(piRedCount != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,1)); {

                piRedCount.encode(enc);
            }
        }

        if(piCopyAll != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,2)); {

                piCopyAll.encode(enc);
            }
        }

        if(piBonusAll != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,3)); {

                piBonusAll.encode(enc);
            }
        }

        if(piCopyLeft != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,4)); {

                piCopyLeft.encode(enc);
            }
        }

        if(piBonusLeft != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,5)); {

                piBonusLeft.encode(enc);
            }
        }

        if(pLimit != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,6)); {

                pLimit.encode(enc);
            }
        }

        if(plstOrder != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,7)); {

                plstOrder.encode(enc);
            }
        }

    enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
                piUser = dec.decodeInteger();
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
            // The interval object is created first because its decode fills an existing instance
            // rather than returning a new one.
            piRedCount = new XIntervalInt32();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
                piRedCount.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
            piCopyAll = new XIntervalInt32();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
                piCopyAll.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,3))) {
            piBonusAll = new XIntervalInt64();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
                piBonusAll.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
            piCopyLeft = new XIntervalInt32();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
                piCopyLeft.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
            piBonusLeft = new XIntervalInt64();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
                piBonusLeft.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,6))) {
            pLimit = new XDBRowLimit();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,6));
                pLimit.decode(dec);
            }
        }

        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2,7))) {
            plstOrder = new XDBOrderList();
                {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,7));
                plstOrder.decode(dec);
            }
        }

    // Uses the handle from decodeSequence to finish the sequence after the last optional field.
    dec.endOf(seq_nr);
    }

    public void print(PrintStream output,int ind)   {
        int ii;
        // Each present field goes on its own line indented ind + 2, with nested values printed at
        // that same depth. Every field except plstOrder is followed by a comma. So with only
        // piUser set to 5 and ind 0, the output is "{ -- SEQUENCE --", "  piUser = 5," and "}" on
        // three lines.
        output.println("{ -- SEQUENCE --");

        if(piUser != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piUser = ");
            output.print(piUser.toString());
            output.println(',');
        }

        if(piRedCount != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piRedCount = ");
            piRedCount.print(output,ind + 2);
            output.println(',');
        }

        if(piCopyAll != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piCopyAll = ");
            piCopyAll.print(output,ind + 2);
            output.println(',');
        }

        if(piBonusAll != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piBonusAll = ");
            piBonusAll.print(output,ind + 2);
            output.println(',');
        }

        if(piCopyLeft != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piCopyLeft = ");
            piCopyLeft.print(output,ind + 2);
            output.println(',');
        }

        if(piBonusLeft != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("piBonusLeft = ");
            piBonusLeft.print(output,ind + 2);
            output.println(',');
        }

        if(pLimit != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("pLimit = ");
            pLimit.print(output,ind + 2);
            output.println(',');
        }

        if(plstOrder != null) {
            for(ii = 0; ii < ind + 2; ii++)
                output.print(' ');
            output.print("plstOrder = ");
            plstOrder.print(output,ind + 2);
            output.println();
        }
        // The closing brace is indented by ind and gets no newline, which leaves the line end to
        // the caller, such as an enclosing print.
        for(ii = 0; ii < ind; ii++)
            output.print(' ');
        output.print('}');
    }
    public void print(PrintStream output) {
        print(output,0);
    }
    /**
     * Captures print's output at indent 0 in an in-memory buffer. Closing the PrintStream flushes
     * it before the buffer is read as a string in the platform's default charset.
     */
    public String toString() {
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       PrintStream ps = new PrintStream(baos);
       print(ps);
       ps.close();
       return (baos.toString());
    }
}
