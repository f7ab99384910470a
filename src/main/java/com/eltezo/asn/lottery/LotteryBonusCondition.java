/*
 * Holds six optional values: brand, lottery and level numbers, a bonus interval, a row limit and
 * an order list. encode writes only the non-null ones, each under its own implicit tag built by
 * makeTag(2, n) with n from 0 to 5. decode tests for each tag in that same order to learn which
 * fields arrived. Null therefore means absent both on the wire and in print output.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotteryBonusCondition implements ASN1Type {
    public BigInteger         piBrand              = null;
    public BigInteger         piLottery            = null;
    public BigInteger         piLevel              = null;
    public XIntervalInt32     piBonus              = null;
    public XDBRowLimit        pLimit               = null;
    public XDBOrderList       plstOrder            = null;

    public LotteryBonusCondition() {}

    /**
     * A field stays null when arg's is null. BigInteger values are shared because they are
     * immutable, while the three nested types are rebuilt through their one-argument constructors.
     */
    public LotteryBonusCondition(LotteryBonusCondition arg) {
        if (arg.piBrand != null) {
            piBrand = arg.piBrand;
        }
        if (arg.piLottery != null) {
            piLottery = arg.piLottery;
        }
        if (arg.piLevel != null) {
            piLevel = arg.piLevel;
        }
        if (arg.piBonus != null) {
            piBonus = new XIntervalInt32(arg.piBonus);
        }
        if (arg.pLimit != null) {
            pLimit = new XDBRowLimit(arg.pLimit);
        }
        if (arg.plstOrder != null) {
            plstOrder = new XDBOrderList(arg.plstOrder);
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;

        // Fields go out in tag order 0 to 5; an object with every field null encodes as an empty
        // sequence.
        seq_nr = enc.encodeSequence();
        if (piBrand != null) {
            // The implicit tag replaces the INTEGER tag, so the tag number alone tells decode
            // which optional field follows; each field needs a distinct number.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piBrand);
        }
        if (piLottery != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeInteger(piLottery);
        }
        if (piLevel != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeInteger(piLevel);
        }
        if (piBonus != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
            piBonus.encode(enc);
        }
        if (pLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
            pLimit.encode(enc);
        }
        if (plstOrder != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
            plstOrder.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;

        // Tags are tested in the same 0 to 5 order encode uses, since any field may be missing.
        seq_nr = dec.decodeSequence();
        // A false result means the next element carries this tag and is decoded. Otherwise the
        // field keeps its prior value, so decode into a fresh object to get null for absent
        // fields.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piBrand = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piLottery = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            piLevel = dec.decodeInteger();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
            // The nested object is created only when its tag is present, so an absent structured
            // field stays null rather than empty.
            piBonus = new XIntervalInt32();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
            piBonus.decode(dec);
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
        dec.endOf(seq_nr);
    }

    /**
     * Prints only non-null fields, each on its own line at indent+2 spaces. The first five fields'
     * lines end in a comma and plstOrder's in a newline. For example, piLevel 2 alone at indent 0
     * gives "{ -- SEQUENCE --", then "  piLevel = 2,", then "}". With all fields null, only the
     * header line and "}" appear.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        if (piBrand != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("piBrand = ");
            os.print(piBrand.toString());
            os.println(',');
        }
        if (piLottery != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("piLottery = ");
            os.print(piLottery.toString());
            os.println(',');
        }
        if (piLevel != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("piLevel = ");
            os.print(piLevel.toString());
            os.println(',');
        }
        if (piBonus != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("piBonus = ");
            piBonus.print(os, indent+2);
            os.println(',');
        }
        if (pLimit != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("pLimit = ");
            pLimit.print(os, indent+2);
            os.println(',');
        }
        if (plstOrder != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("plstOrder = ");
            plstOrder.print(os, indent+2);
            os.println();
        }
        for (ii = 0; ii < (indent); ii += 1) 
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Collects print output in a buffer; closing the PrintStream flushes it before conversion to a
     * string.
     */
    public String toString() {
        ByteArrayOutputStream  baos;
        PrintStream            ps;

        baos = new ByteArrayOutputStream();
        ps = new PrintStream(baos);
        print(ps);
        ps.close();

        return baos.toString();
    }
}
