/*
 * Pairs a LotteryLevelHdr header with an XInt64 bonus as a two-field ASN.1 SEQUENCE. encode and
 * decode delegate each field to its own type in the same order, and print and toString give the
 * indented text form.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LotteryBonus implements ASN1Type {
    public LotteryLevelHdr    header               = new LotteryLevelHdr();
    public XInt64             iBonus               = new XInt64();

    public LotteryBonus() {}

    /**
     * Each field is built through its type's one-argument constructor, so arg and both of its
     * fields must be non-null.
     */
    public LotteryBonus(LotteryBonus arg) {
        header = new LotteryLevelHdr(arg.header);
        iBonus = new XInt64(arg.iBonus);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;

        seq_nr = enc.encodeSequence();
        header.encode(enc);
        iBonus.encode(enc);
        enc.endOf(seq_nr);
    }

    /**
     * Reads header and then iBonus, mirroring encode; the number from decodeSequence is handed to
     * endOf to close the sequence.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;

        seq_nr = dec.decodeSequence();
        header.decode(dec);
        iBonus.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * At indent 0, both field lines start at column 2. The header line ends in a comma and the
     * iBonus line in a newline, followed by "}" with no newline.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("header = ");
        header.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iBonus = ");
        iBonus.print(os, indent+2);
        os.println();
        for (ii = 0; ii < (indent); ii += 1) 
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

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
