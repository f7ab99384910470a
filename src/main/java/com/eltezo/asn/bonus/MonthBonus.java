/*
 * Groups a MonthBonusHdr and three XInt64 values, each followed by an optional BigInteger, into
 * one ASN.1 SEQUENCE. The four object fields are always written untagged. Each BigInteger is
 * written only when non-null, under implicit tag 0, 1 or 2, right after the value before it.
 * decode reads the same interleaved order, print dumps the fields, and toString captures that
 * dump.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class MonthBonus
    implements ASN1Type
{
    public MonthBonusHdr header      = new MonthBonusHdr();
    public XInt64 iMoney             = new XInt64();
    /**
     * The three BigInteger fields are the only optional ones; null means they are left out of both
     * the encoding and print.
     */
    public java.math.BigInteger piRankMoney = null;
    public XInt64 iBonusAll          = new XInt64();
    public java.math.BigInteger piRankBonusAll = null;
    public XInt64 iBonusNet          = new XInt64();
    public java.math.BigInteger piRankBonusNet = null;

    public MonthBonus() {}

    /**
     * Copies the header and each XInt64 through their copy constructors. The optional BigIntegers
     * are immutable, so their references are reused, and they stay null when arg's are null. A
     * null arg throws NullPointerException at the first line.
     */
    public MonthBonus(MonthBonus arg) {
        header = new MonthBonusHdr(arg.header);
        iMoney = new XInt64(arg.iMoney);
        if (arg.piRankMoney != null)
            piRankMoney = arg.piRankMoney;

        iBonusAll = new XInt64(arg.iBonusAll);
        if (arg.piRankBonusAll != null)
            piRankBonusAll = arg.piRankBonusAll;

        iBonusNet = new XInt64(arg.iBonusNet);
        if (arg.piRankBonusNet != null)
            piRankBonusNet = arg.piRankBonusNet;
    }

    /**
     * Example: with only piRankBonusAll set, the sequence holds header, iMoney, iBonusAll, the tag
     * 1 integer and iBonusNet, in that order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        header.encode(enc);

        iMoney.encode(enc);

        if (piRankMoney != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piRankMoney);
        }

        iBonusAll.encode(enc);

        if (piRankBonusAll != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piRankBonusAll);
        }

        iBonusNet.encode(enc);

        if (piRankBonusNet != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piRankBonusNet);
        }

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        header.decode(dec);

        iMoney.decode(dec);

        // This check must come right after iMoney: the decoder looks at the next element, so
        // piRankMoney is read only when that element carries tag 0 and stays null otherwise. The
        // same holds for tags 1 and 2 after iBonusAll and iBonusNet.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piRankMoney = dec.decodeInteger();
        }

        iBonusAll.decode(dec);

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piRankBonusAll = dec.decodeInteger();
        }

        iBonusNet.decode(dec);

        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piRankBonusNet = dec.decodeInteger();
        }

        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');

        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');

        os.print("iMoney = ");
        iMoney.print(os, indent + 2);
        os.println(',');

        if (piRankMoney != null) {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piRankMoney = ");
            os.print(piRankMoney.toString());
            os.println(',');
        }

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');

        os.print("iBonusAll = ");
        iBonusAll.print(os, indent + 2);
        os.println(',');

        if (piRankBonusAll != null) {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piRankBonusAll = ");
            os.print(piRankBonusAll.toString());
            os.println(',');
        }

        for (ii = 0; ii < indent + 2; ++ii)
            os.print(' ');

        os.print("iBonusNet = ");
        iBonusNet.print(os, indent + 2);
        os.println(',');

        if (piRankBonusNet != null) {
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');

            os.print("piRankBonusNet = ");
            os.print(piRankBonusNet.toString());
            // piRankBonusNet is the last field and ends without a comma; when it is null, the
            // iBonusNet line keeps its trailing comma.
            os.println();
        }

        for (ii = 0; ii < indent; ++ii)
            os.print(' ');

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

};
