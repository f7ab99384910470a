/*
 * Carries a set of optional filters (two ids, an alias, a row limit and an order list) as an ASN.1
 * SEQUENCE in which a null field is left out. Each present field is sent under its own implicit
 * tag, makeTag(2, n), with n counting 0 to 4 in declaration order, which is how the decoder tells
 * which fields arrived. encode, decode and print all walk the fields in that order, and both sides
 * must keep the tag numbers in step.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.math.BigInteger;

public class FriendCondition implements ASN1Type {

    // none-mandatory property
    public BigInteger piUser = null;

    // none-mandatory property
    public BigInteger piFriend = null;

    // none-mandatory property
    public byte[] pstrAlias = null;

    // none-mandatory property
    public XDBRowLimit pLimit = null;

    // none-mandatory property
    public XDBOrderList plstOrder = null;

    public FriendCondition() {

    }

    /**
     * BigInteger values are shared, since they are immutable. The alias array is copied, and the
     * limit and order list are rebuilt through their own copy constructors. Fields that are null
     * in arg stay null here.
     */
    public FriendCondition(FriendCondition arg) {
        if (arg.piUser != null) this.piUser = arg.piUser;
        if (arg.piFriend != null) this.piFriend = arg.piFriend;

        if (arg.pstrAlias != null) {
            pstrAlias = new byte[arg.pstrAlias.length];
            System.arraycopy(arg.pstrAlias, 0, pstrAlias, 0, arg.pstrAlias.length);
        }

        if (arg.pLimit != null)
            pLimit = new XDBRowLimit(arg.pLimit);
        if (arg.plstOrder != null)
            plstOrder = new XDBOrderList(arg.plstOrder);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        // nextIsImplicit sets the tag for the value encoded right after it, so each nextIsImplicit
        // call must stay directly before its encode call.
        if (piUser != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piUser);
        }

        if (piFriend != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piFriend);
        }

        if (pstrAlias != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeOctetString(pstrAlias);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // When nextIsOptional returns false, the tagged field is present and is read. Otherwise
        // the field is skipped and keeps its current value: null on a new object, but the earlier
        // value when decoding into a reused object. For example, input carrying only tag 2 sets
        // pstrAlias and leaves piUser and piFriend untouched.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piUser = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piFriend = dec.decodeInteger();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            pstrAlias = dec.decodeOctetString();
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            // The limit object is created only once its tag is seen, so an absent limit stays null
            // rather than becoming an empty XDBRowLimit.
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            pLimit.decode(dec);
        }

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
            plstOrder = new XDBOrderList();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
            plstOrder.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        // Only non-null fields are printed, so the block lists exactly the filters encode would
        // send. With every field null, it prints just the header line and the closing brace.
        if (piUser != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piUser = ");
            os.print(piUser.toString());
            os.println(',');
        }
        if (piFriend != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piFriend = ");
            os.print(piFriend.toString());
            os.println(',');
        }
        if (pstrAlias != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("pstrAlias = ");
            os.print(Hex.toString(pstrAlias));
            os.println(',');
        }
        if (pLimit != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent + 2);
            os.println(',');
        }
        if (plstOrder != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent + 2);
            os.println();
        }

        for (ii = 0; ii < indent; ++ii) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
