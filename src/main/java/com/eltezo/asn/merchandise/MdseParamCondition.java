/*
 * Describes an optional filter for listing parameters: merchandise, spec and parameter references,
 * a parameter type, a row limit and an ordering list, all in one ASN.1 SEQUENCE. A null field is
 * treated as unset. encode writes only the set fields, each under an implicit context tag numbered
 * 0 to 5 in declaration order. decode checks those tags in the same order, creating objects only
 * for fields that are present. The tag numbers match MdseMarqueSpecCondition by position, but the
 * meaning of each slot differs: here tag 1 is piSpec and tag 3 is the type.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

/*
 Query condition for getting a list of parameters.
 */
public class MdseParamCondition implements ASN1Type {

    // -- Properties
    public java.math.BigInteger  piMdse = null;
    public java.math.BigInteger  piSpec = null;
    public java.math.BigInteger  piParam = null;
    /**
     * Holds an MdseParamType object rather than a BigInteger, so it is copied and decoded as a
     * nested object.
     */
    public MdseParamType  piType = null;
    public  XDBRowLimit  pLimit = null;
    public  XDBOrderList  plstOrder = null;

    /**
    *  Constructor
    */
    public MdseParamCondition() {
    }

    /**
     * BigInteger references are shared because BigInteger is immutable. piType, pLimit and
     * plstOrder are rebuilt through their copy constructors. Null fields stay null.
     */
    public MdseParamCondition( MdseParamCondition arg) {
        if (arg.piMdse != null)
            piMdse = arg.piMdse;
        if (arg.piSpec != null)
            piSpec = arg.piSpec;
        if (arg.piParam != null)
            piParam = arg.piParam;
        if (arg.piType != null)
            piType = new MdseParamType(arg.piType);
        if (arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder != null)
            plstOrder = new XDBOrderList( arg.plstOrder);
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
            if (piMdse != null) {
                // The second argument to makeTag numbers the fields 0 to 5 in order. decode must
                // use the same numbers, or fields would be read into the wrong slot.
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
                enc.encodeInteger(piMdse);
            }
            if (piSpec != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
                enc.encodeInteger(piSpec);
            }
            if (piParam != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
                enc.encodeInteger(piParam);
            }
            // The type's own encoding is written under implicit tag 3 instead of its usual tag.
            if (piType != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
                piType.encode(enc);
            }
            if (pLimit != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
                pLimit.encode(enc);
            }
            if (plstOrder != null) {
                enc.nextIsImplicit(ASN1Encoder.makeTag(2,5));
                plstOrder.encode(enc);
            }
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
            // A field block runs only when nextIsOptional returns false for its tag. Skipped
            // fields keep their earlier values, which is null on a new object.
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
                piMdse = dec.decodeInteger();
            }
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,1))) {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
                piSpec = dec.decodeInteger();
            }
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,2))) {
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
                piParam = dec.decodeInteger();
            }
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,3))) {
                // The object is created only once its tag has been seen, so an absent type leaves
                // piType null, not an empty object.
                piType = new MdseParamType();
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
                piType.decode(dec);
            }
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,4))) {
                pLimit = new XDBRowLimit();
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
                pLimit.decode(dec);
            }
            if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,5))) {
                plstOrder = new XDBOrderList();
                dec.nextIsImplicit(ASN1Decoder.makeTag(2,5));
                plstOrder.decode(dec);
            }
        // Ends the sequence identified by the number that decodeSequence returned.
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        // Prints only the non-null fields. With only piSpec = 5 set and indent 0, the output is
        // the header line, then "  piSpec = 5," and then "}".
        os.println("{ -- SEQUENCE --");
            if (piMdse != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("piMdse = ");
                os.print(piMdse.toString());
                os.println(',');
            }
            if (piSpec != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("piSpec = ");
                os.print(piSpec.toString());
                os.println(',');
            }
            if (piParam != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("piParam = ");
                os.print(piParam.toString());
                os.println(',');
            }
            if (piType != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("piType = ");
                piType.print(os, indent+2);
                os.println(',');
            }
            if (pLimit != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("pLimit = ");
                pLimit.print(os, indent+2);
                os.println(',');
            }
            if (plstOrder != null) {
                for(int ii=0; ii<indent+2; ii++) os.print(' ');
                os.print("plstOrder = ");
                plstOrder.print(os, indent+2);
                os.println();
            }
        for(int ii=0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

    /**
     * Builds the text through print in memory. The result has no trailing newline because print
     * ends on the closing brace.
     */
    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
