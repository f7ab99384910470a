/*
 * Expresses a query filter over specifications as an ASN.1 SEQUENCE in which every field is
 * optional and null means absent. encode writes only the non-null fields, each under its own
 * implicit tag, in the fixed order piMdse, piSpec, piType, pstrName, pLimit, plstOrder. decode
 * walks the same order and fills a field only when the decoder finds its tag, so tag numbers and
 * order must match on both sides. print lists only the present fields, and the copy constructor
 * copies only the non-null ones.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseSpecCondition
    implements ASN1Type
{
    public BigInteger piMdse = null; // Filter for Mdse identifier
    public BigInteger piSpec = null; // Filter for Spec
    public MdseSpecType piType = null; // Filter for Type
    public byte[] pstrName = null; // Filter for Name
    public XDBRowLimit pLimit = null; // Row limit filter
    public XDBOrderList plstOrder = null;


    public MdseSpecCondition() {
    }


    /**
     * Fields that are null in arg stay null here. BigInteger values are shared because they are
     * immutable, pstrName gets a new array, and piType, pLimit and plstOrder go through their own
     * copy constructors.
     */
    public MdseSpecCondition(MdseSpecCondition arg) {
        if (arg.piMdse!=null) piMdse = arg.piMdse;
        if (arg.piSpec!=null) piSpec = arg.piSpec;
        if (arg.piType!=null) piType = new MdseSpecType(arg.piType);
        if (arg.pstrName!=null) {
            pstrName = new byte[arg.pstrName.length];
            System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
        }
        if (arg.pLimit!=null) pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder!=null) plstOrder = new XDBOrderList(arg.plstOrder);
    }


    // Optional fields carry implicit context-specific tags (class 2) numbered 0..5
    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_nr_ = enc.encodeSequence();

        if (piMdse != null) {
            // The implicit tag replaces the INTEGER's own tag, which lets decode tell piMdse apart
            // from piSpec even though both are INTEGERs.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piMdse);
        }
        if (piSpec != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piSpec);
        }
        if (piType != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            piType.encode(enc);
        }
        if (pstrName != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            enc.encodeOctetString(pstrName);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            plstOrder.encode(enc);
        }

        enc.endOf(_seq_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_nr_ = dec.decodeSequence();

        // The field is decoded only when nextIsOptional returns false. Otherwise it is left
        // untouched and keeps the value it held before the call, which is null on a new instance.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            // nextIsImplicit must come before the decode call, so the decoder expects context tag
            // 0 in place of the INTEGER tag.
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piMdse = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piSpec = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            // The object is created only when its field is present, so absent structured fields
            // stay null rather than becoming empty instances.
            piType = new MdseSpecType();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piType.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pstrName = dec.decodeOctetString();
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

        dec.endOf(_seq_nr_);
    }


    /**
     * Each present field gets its own line ending in a comma, except plstOrder, whose line ends
     * without one. With only piMdse = 5 set at indent 0, the output is the header line, then "
     * piMdse = 5,", then }.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        if (piMdse != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piMdse = "); os.print(piMdse.toString()); os.println(',');
        }
        if (piSpec != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piSpec = "); os.print(piSpec.toString()); os.println(',');
        }
        if (piType != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piType = "); piType.print(os, indent+2); os.println(',');
        }
        if (pstrName != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("pstrName = "); os.print(Hex.toString(pstrName)); os.println(',');
        }
        if (pLimit != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("pLimit = "); pLimit.print(os, indent+2); os.println(',');
        }
        if (plstOrder != null) {
            for (ii=0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("plstOrder = "); plstOrder.print(os, indent+2); os.println();
        }

        for (ii=0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os) {
        print(os, 0);
    }


    public String toString() {
        ByteArrayOutputStream
            baos = new ByteArrayOutputStream();
        PrintStream
             ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }


}

// end of file
