/*
 * Describes an optional filter over price rows: a BigInteger, two intervals, a row limit and an
 * ordering list, each absent when null. It is coded as an ASN.1 SEQUENCE whose elements are
 * written only for present fields, each with its own implicit tag, so decode can tell from the
 * tags which fields were sent. Encode and decode handle the fields in the same order, which the
 * decoder relies on.
 */
package com.eltezo.asn.merchandise;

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

public class MdsePriceCondition implements ASN1Type {
    /**
     * A null in any of these fields means not set: encode omits it and print skips it.
     */
    public BigInteger piMdse = null;
    public XIntervalInt32 piLevel = null;
    public XIntervalInt64 piMoney = null;

    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;

    public MdsePriceCondition() {
        super();
    }

    public MdsePriceCondition(MdsePriceCondition arg) {
        super();
        // Null fields stay null; piMdse is shared because BigInteger is immutable, and the others
        // are copied through their copy constructors.
        if( arg.piMdse != null )
            piMdse = arg.piMdse;
        if( arg.piLevel != null )
            piLevel = new XIntervalInt32( arg.piLevel );
        if( arg.piMoney != null )
            piMoney = new XIntervalInt64( arg.piMoney );
        if( arg.pLimit != null )
            pLimit = new XDBRowLimit( arg.pLimit );
        if( arg.plstOrder != null )
            plstOrder = new XDBOrderList( arg.plstOrder );
    }

    // Optional fields carry implicit tags of class 2, numbered 0..4 in field order.
    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        // With only pLimit set, the sequence holds a single element tagged 3 and nothing for the
        // other four fields.
        int seq_nr = enc.encodeSequence();
        if( piMdse != null ) {
            // nextIsImplicit comes right before the value it retags, so the field's tag replaces
            // the one its own encode would write.
            enc.nextIsImplicit(ASN1Encoder.makeTag(
                2, 0)
            );
            enc.encodeInteger(piMdse);
        }
        if( piLevel != null ) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(
                2, 1)
            );
            piLevel.encode(enc);
        }
        if( piMoney != null ) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(
                2, 2)
            );
            piMoney.encode(enc);
        }
        if( pLimit != null ) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(
                2, 3)
            );
            pLimit.encode(enc);
        }
        if( plstOrder != null ) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(
                2, 4)
            );
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // A false result from nextIsOptional means the next element carries this field's tag and
        // is decoded; otherwise the field is skipped and keeps its current value, which is null
        // for a new object.
        if( !dec.nextIsOptional(ASN1Decoder.makeTag(
                2, 0)) ) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(
                2, 0)
            );
            piMdse = dec.decodeInteger();
        }
        if( !dec.nextIsOptional(ASN1Decoder.makeTag(
                2, 1)) ) {
            // The object is created only once the field is known to be present, so absent fields
            // are not replaced by empty ones.
            piLevel = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(
                2, 1)
            );
            piLevel.decode(dec);
        }
        if( !dec.nextIsOptional(ASN1Decoder.makeTag(
                2, 2)) ) {
            piMoney = new XIntervalInt64();
            dec.nextIsImplicit(ASN1Decoder.makeTag(
                2, 2)
            );
            piMoney.decode(dec);
        }
        // In the pLimit-only example, the checks for tags 0, 1 and 2 all report optional before
        // this one matches.
        if( !dec.nextIsOptional(ASN1Decoder.makeTag(
                2, 3)) ) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(
                2, 3)
            );
            pLimit.decode(dec);
        }
        if( !dec.nextIsOptional(ASN1Decoder.makeTag(
                2, 4)) ) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(
                2, 4)
            );
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }
    
    /**
     * Only present fields are printed, each at indent+2; for example, with just piMdse set to 5 at
     * indent 0, the output is '{ -- SEQUENCE --', '  piMdse = 5,' and '}' on three lines.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        if( piMdse != null ) {
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            os.print("piMdse = ");
                os.print( piMdse.toString() );
            os.println(',');
        }
        if( piLevel != null ) {
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            os.print("piLevel = ");
                piLevel.print(os, indent+2);
            os.println(',');
        }
        if( piMoney != null ) {
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            os.print("piMoney = ");
                piMoney.print(os, indent+2);
            os.println(',');
        }
        if( pLimit != null ) {
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            os.print("pLimit = ");
                pLimit.print(os, indent+2);
            os.println(',');
        }
        if( plstOrder != null ) {
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            os.print("plstOrder = ");
                plstOrder.print(os, indent+2);
            // plstOrder is the one field followed by a bare newline instead of a comma.
            os.println();
        }
        // With no field set, only the header line and the closing brace are printed.
        for( int ii=0; ii<indent; ii++ )
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
