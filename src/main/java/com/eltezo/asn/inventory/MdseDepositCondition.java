/*
 * Converts a query filter to and from an ASN.1 SEQUENCE in which every field is optional: a null
 * field is left out of the encoding, and each present field carries an implicit tag from
 * makeTag(2, n) in place of its own. encode and decode must visit the fields in the same order
 * with the same tag numbers (0, 1, 2, 3 and then 5), because decode identifies each field only by
 * its tag. print and toString render the same fields as indented text.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositCondition implements ASN1Type
{
    /**
     * Null means the field is left out, both on the wire and in print.
     */
    public BigInteger piUser = null;
    public XInt32List plstMdse = null;
    public XIntervalInt32 piQuantity = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    /**
     * Class constructor.
     */
    public MdseDepositCondition()
    {
    }

    /**
     * Class constructor.
     * @param arg Object to copy.
     */
    public MdseDepositCondition(MdseDepositCondition arg)
    {
        // Fields that are null in arg stay null here. The BigInteger is shared rather than copied,
        // which is enough because BigInteger is immutable; the other fields are copied through
        // their own copy constructors.
        if (arg.piUser != null)
        {
            piUser = arg.piUser;
        }
        if (arg.plstMdse != null)
        {
            plstMdse = new XInt32List(arg.plstMdse);
        }
        if (arg.piQuantity != null)
        {
            piQuantity = new XIntervalInt32(arg.piQuantity);
        }
        if (arg.pLimit != null)
        {
            pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null)
        {
            plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    /**
     * Encode this data structure into ASN.1/DER format.
     * @param enc ASN.1/DER encoder interface.
     */
    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        int seq_nr;

        // seq_nr marks the open SEQUENCE so that endOf can close it after the variable set of
        // fields.
        seq_nr = enc.encodeSequence();
        if (piUser != null)
        {
            // The implicit tag must be set immediately before the value it applies to. Without it,
            // the decoder could not tell which optional field it is reading.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x00));
            enc.encodeInteger(piUser);
        }
        if (plstMdse != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x01));
            plstMdse.encode(enc);
        }
        if (piQuantity != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x02));
            piQuantity.encode(enc);
        }
        if (pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x03));
            pLimit.encode(enc);
        }
        if (plstOrder != null)
        {
            // Tag 5 follows tag 3 here. Any new field must keep the same tag number in both encode
            // and decode.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0x05));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    /**
     * Decode this data structure from ASN.1/DER format.
     * @param dec ASN.1/DER decoder interface.
     */
    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        int seq_nr;

        seq_nr = dec.decodeSequence();
        // nextIsOptional is true when the next element does not carry this tag, meaning the field
        // is absent. An absent field is not assigned, so it keeps whatever value this instance
        // already held.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x00)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x00));
            piUser = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x01)))
        {
            // The object is created only once the tag shows the field is present, so absent fields
            // cost no allocation.
            plstMdse = new XInt32List();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x01));
            plstMdse.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x02)))
        {
            piQuantity = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x02));
            piQuantity.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x03)))
        {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x03));
            pLimit.decode(dec);
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0x05)))
        {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0x05));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     * @param indent Indentation level.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;

        // Each present field goes on its own line, indented by indent + 2, with nested values
        // passed the same deeper indent.
        os.println("{ -- SEQUENCE --");

        if (piUser != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }
        if (plstMdse != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("plstMdse = ");
            plstMdse.print(os, indent + 2);
            os.println(',');
        }
        if (piQuantity != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("piQuantity = ");
            piQuantity.print(os, indent + 2);
            os.println(',');
        }
        if (pLimit != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (plstOrder != null)
        {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            // plstOrder, as the last field, ends its line without a comma.
            os.println();
        }

        // The closing brace is written at the caller's indent with no newline, so an enclosing
        // print can append a comma or newline itself.
        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    /**
     * Print this data structure.
     * @param os Destination output stream.
     */
    public void print(PrintStream os)
    {
        print(os, 0);
    }

    /**
     * Return a textual representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
        ByteArrayOutputStream baos;
        PrintStream ps;

        baos = new ByteArrayOutputStream();
        ps = new PrintStream(baos);
        // The text is printed into an in-memory buffer; closing the PrintStream flushes it before
        // the bytes are turned into a String with the platform default charset.
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
