/*
 * Describes a set of optional criteria over catalogue records: each of the eight fields may be
 * null, meaning that criterion is absent, and only the non-null ones are encoded, printed or
 * copied. On the wire it is a SEQUENCE whose present members carry tag numbers 0 to 7 in tag class
 * 2, assigned in declaration order, so the decoder can tell which were sent. encode, decode, the
 * copy constructor and print all visit the fields in that same order. piQuantity and piSQuantity
 * are XIntervalInt32 values rather than plain integers.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XStringEx;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildCatalogueCondition
    implements ASN1Type
{

    public XInt64 piChild;
    public BigInteger piMdse;
    public BigInteger piMarque;
    public XIntervalInt32 piQuantity;
    public XIntervalInt32 piSQuantity;
    public XStringEx pstrQRCode;
    public XDBRowLimit pLimit;
    public XDBOrderList plstOrder;

    /**
     * Every field starts null, so a fresh instance encodes as an empty SEQUENCE and prints as just
     * the opening line and the closing brace.
     */
    public ExpressChildCatalogueCondition()
    {
        piChild = null;
        piMdse = null;
        piMarque = null;
        piQuantity = null;
        piSQuantity = null;
        pstrQRCode = null;
        pLimit = null;
        plstOrder = null;
    }

    /**
     * Wrapper fields are rebuilt through their own copy constructors, while the two BigInteger
     * fields share references, which is harmless because BigInteger is immutable; fields that arg
     * leaves null stay null here.
     */
    public ExpressChildCatalogueCondition(ExpressChildCatalogueCondition arg)
    {
        piChild = null;
        piMdse = null;
        piMarque = null;
        piQuantity = null;
        piSQuantity = null;
        pstrQRCode = null;
        pLimit = null;
        plstOrder = null;
        if(arg.piChild != null)
            piChild = new XInt64(arg.piChild);
        if(arg.piMdse != null)
            piMdse = arg.piMdse;
        if(arg.piMarque != null)
            piMarque = arg.piMarque;
        if(arg.piQuantity != null)
            piQuantity = new XIntervalInt32(arg.piQuantity);
        if(arg.piSQuantity != null)
            piSQuantity = new XIntervalInt32(arg.piSQuantity);
        if(arg.pstrQRCode != null)
            pstrQRCode = new XStringEx(arg.pstrQRCode);
        if(arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);
        if(arg.plstOrder != null)
            plstOrder = new XDBOrderList(arg.plstOrder);
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // Each present field gets its tag through nextIsImplicit, which replaces the next
        // element's own tag, so the receiver identifies the field by its tag number alone.
        if(piChild != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piChild.encode(enc);
        }
        if(piMdse != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piMdse);
        }
        if(piMarque != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piMarque);
        }
        if(piQuantity != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            piQuantity.encode(enc);
        }
        if(piSQuantity != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piSQuantity.encode(enc);
        }
        if(pstrQRCode != null)
        {
            // pstrQRCode is the one field tagged explicitly: encodeExplicit opens an outer tag-5
            // wrapper around the string's own encoding, and the returned id must be closed with
            // endOf before the next field is written.
            int ex_id_pstrQRCode1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 5));
            pstrQRCode.encode(enc);
            enc.endOf(ex_id_pstrQRCode1);
        }
        if(pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            pLimit.encode(enc);
        }
        if(plstOrder != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        // nextIsOptional returning false means the next element carries this tag, so the field is
        // decoded; otherwise it is skipped. Tags are probed in ascending order 0 to 7, the same
        // order encode writes them. An absent field is not reset, so a reused instance keeps its
        // earlier value there.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            piChild = new XInt64();
            // nextIsImplicit must come directly before the field's decode so the tag override
            // applies to that element and not to a later one.
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piChild.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piMdse = dec.decodeInteger();
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piMarque = dec.decodeInteger();
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piQuantity.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            piSQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piSQuantity.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
        {
            pstrQRCode = new XStringEx();
            // Mirrors the explicit wrapper from encode: decodeExplicit enters tag 5, the inner
            // string is read with its own tag, and endOf leaves the wrapper.
            int ex_id_pstrQRCode1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 5));
            pstrQRCode.decode(dec);
            dec.endOf(ex_id_pstrQRCode1);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
            pLimit.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Prints one line per present field, each ending in a comma except plstOrder's, which ends in
     * a plain newline; with only piMdse = 7 at indent 0 the output is the header line, then two
     * spaces and 'piMdse = 7,', then '}'.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if(piChild != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("piChild = ");
            piChild.print(os, indent + 2);
            os.println(',');
        }
        if(piMdse != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("piMdse = ");
            os.print(piMdse.toString());
            os.println(',');
        }
        if(piMarque != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("piMarque = ");
            os.print(piMarque.toString());
            os.println(',');
        }
        if(piQuantity != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("piQuantity = ");
            piQuantity.print(os, indent + 2);
            os.println(',');
        }
        if(piSQuantity != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("piSQuantity = ");
            piSQuantity.print(os, indent + 2);
            os.println(',');
        }
        if(pstrQRCode != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("pstrQRCode = ");
            pstrQRCode.print(os, indent + 2);
            os.println(',');
        }
        if(pLimit != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if(plstOrder != null)
        {
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');

            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');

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
