/*
 * Holds optional criteria over the level columns, plus an optional row limit and ordering list, as
 * an ASN.1 SEQUENCE whose members are all OPTIONAL. A field left null counts as absent: encode
 * skips it and print leaves it out. Each present field is written under its own implicit context
 * tag, [0] to [7] in ascending order. decode probes for those tags in the same order and fills
 * only the fields it finds.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevelCondition ::= SEQUENCE
{
    -- Columns #1-2
    piBrand                     [0] INTEGER OPTIONAL, -- Omzetgroep
    piLevel                     [1] INTEGER OPTIONAL, -- Stufe
    piCeiling                   [2] XIntervalInt32 OPTIONAL, -- Decke
    piLimitA                    [3] XIntervalInt32 OPTIONAL, -- Limit A
    piLimitB                    [4] XIntervalInt32 OPTIONAL, -- Limit B
    pstrName                    [5] OCTET STRING OPTIONAL, -- Bezeichnung
    pLimit                      [6] XDBRowLimit OPTIONAL,
    plstOrder                   [7] XDBOrderList OPTIONAL
}
    </pre>
 **/

public class MdseDeputizeLevelCondition implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public java.math.BigInteger piBrand; // Omzetgroep

    public java.math.BigInteger piLevel; // Stufe

    public XIntervalInt32 piCeiling; // Decke

    public XIntervalInt32 piLimitA; // Limit A

    public XIntervalInt32 piLimitB; // Limit B

    public byte[] pstrName; // Bezeichnung

    public XDBRowLimit pLimit;

    public XDBOrderList plstOrder;


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevelCondition()
    {
        // All eight fields start as null, so a fresh instance encodes as an empty SEQUENCE.
        piBrand = null;
        piLevel = null;
        piCeiling = null;
        piLimitA = null;
        piLimitB = null;
        pstrName = null;
        pLimit = null;
        plstOrder = null;
    }

    public MdseDeputizeLevelCondition(MdseDeputizeLevelCondition arg)
    {
        // Fields that are null in arg stay null here. The BigIntegers are shared because they are
        // immutable, while the intervals, limit and order list are rebuilt through their own copy
        // constructors.
        if(arg.piBrand != null)
            piBrand = arg.piBrand;
        if(arg.piLevel != null)
            piLevel = arg.piLevel;
        if(arg.piCeiling != null)
            piCeiling = new XIntervalInt32(arg.piCeiling);
        if(arg.piLimitA != null)
            piLimitA = new XIntervalInt32(arg.piLimitA);
        if(arg.piLimitB != null)
            piLimitB = new XIntervalInt32(arg.piLimitB);
        if(arg.pstrName != null)
        {
            // The name bytes go into a fresh array, so later edits to arg.pstrName do not reach
            // this copy.
            pstrName = new byte[arg.pstrName.length];
            System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
        }
        if(arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);
        if(arg.plstOrder != null)
            plstOrder = new XDBOrderList(arg.plstOrder);
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc' (optional fields use implicit context tags [0]..[7]):
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        if(piBrand != null)
        {
            // makeTag(2, 0) builds context tag [0], and nextIsImplicit makes it replace the
            // INTEGER tag of the very next value. That tag is how piBrand is told apart from
            // piLevel, since both are integers.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piBrand);
        }
        if(piLevel != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piLevel);
        }
        if(piCeiling != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            // For structured members the implicit tag is set just before the member's own encode,
            // so the member's outer tag becomes [2] instead of its own.
            piCeiling.encode(enc);
        }
        if(piLimitA != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            piLimitA.encode(enc);
        }
        if(piLimitB != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            piLimitB.encode(enc);
        }
        if(pstrName != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            enc.encodeOctetString(pstrName);
        }
        if(pLimit != null)
        {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
            pLimit.encode(enc);
        }
        if(plstOrder != null)
        {
            // Tags rise from 0 to 7 in field order; keep this order matching decode, which probes
            // the tags in the same sequence.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        // Fields absent from the input are not reset, so decoding into a reused object keeps their
        // earlier values. Use a fresh instance to get null for absent fields.
        int seq_nr = dec.decodeSequence();
        // A field is read only when nextIsOptional reports false for its tag, and nextIsImplicit
        // then lets the decoder accept that tag in place of the universal one. Example: input
        // holding only [2] and [5] skips piBrand and piLevel, fills piCeiling, skips [3] and [4],
        // and fills pstrName.
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piBrand = dec.decodeInteger();
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piLevel = dec.decodeInteger();
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
        {
            // The object is created first because its decode fills an existing instance.
            // nextIsImplicit must come right before that call so the interval's outer tag is read
            // as [2].
            piCeiling = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piCeiling.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
        {
            piLimitA = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piLimitA.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
        {
            piLimitB = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            piLimitB.decode(dec);
        }
        if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
        {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
            pstrName = dec.decodeOctetString();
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


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Only non-null fields are printed, each on an indent+2 line ending with a comma, except
        // plstOrder, which ends with a newline. Example at indent 0 with only piBrand set to 5: '{
        // -- SEQUENCE --', then '  piBrand = 5,', then '}'.
        os.println('{' + " -- SEQUENCE --");
        int ii;
        if(piBrand != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("piBrand = ");
            os.print(piBrand.toString());
            os.println(',');
        }
        if(piLevel != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("piLevel = ");
            os.print(piLevel.toString());
            os.println(',');
        }
        if(piCeiling != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("piCeiling = ");
            piCeiling.print(os, indent+2);
            os.println(',');
        }
        if(piLimitA != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("piLimitA = ");
            piLimitA.print(os, indent+2);
            os.println(',');
        }
        if(piLimitB != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("piLimitB = ");
            piLimitB.print(os, indent+2);
            os.println(',');
        }
        if(pstrName != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("pstrName = ");
            os.print(Hex.toString(pstrName));
            os.println(',');
        }
        if(pLimit != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent+2);
            os.println(',');
        }
        if(plstOrder != null)
        {
            for(ii=0; ii < indent+2; ii++) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent+2);
            os.println();
        }
            // The closing brace is indented by indent only, which lines it up with the start of
            // the parent's line that holds this block's opening brace.
            for(ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    // Print *THIS onto 'os' with zero indentation:
    public void print(java.io.PrintStream os)
    { print(os, 0); }

    // Return String representation of *THIS:
    public String toString()
    {
        // The text is built through print with indent 0; closing the stream flushes it before the
        // buffer is turned into a String.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
