/*
 * Carries one lottery record as an ASN.1 SEQUENCE. encode and decode walk one fixed field order:
 * header, title, optional limit, ticket, total, two XInt64 values, three XDate values and
 * description. print renders that same order as indented text, and toString captures it. Only
 * piLimit is optional; it is written under an implicit tag and appears on the wire only when it is
 * non-null.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class Lottery implements ASN1Type {
    public LotteryHdr         header               = new LotteryHdr();
    public byte[]             strTitle;
    /**
     * Optional: null leaves it out of both the encoding and the print output.
     */
    public BigInteger         piLimit              = null;
    public BigInteger         iTicket;
    public BigInteger         iTotal;
    public XInt64             iForeground          = new XInt64();
    public XInt64             iBackground          = new XInt64();
    public XDate              iCTime               = new XDate();
    public XDate              iSTime               = new XDate();
    public XDate              iETime               = new XDate();
    public byte[]             strDesc;

    public Lottery() {}

    /**
     * Both byte arrays are duplicated with arraycopy, so arg.strTitle and arg.strDesc must be
     * non-null or a NullPointerException is thrown. The BigInteger fields are shared, which is
     * harmless because BigInteger is immutable. Nested fields are rebuilt through their own
     * one-argument constructors.
     */
    public Lottery(Lottery arg) {
        header = new LotteryHdr(arg.header);
        strTitle = new byte[arg.strTitle.length];
        System.arraycopy(arg.strTitle, 0, strTitle, 0, arg.strTitle.length);
        if (arg.piLimit != null) {
            piLimit = arg.piLimit;
        }
        iTicket = arg.iTicket;
        iTotal = arg.iTotal;
        iForeground = new XInt64(arg.iForeground);
        iBackground = new XInt64(arg.iBackground);
        iCTime = new XDate(arg.iCTime);
        iSTime = new XDate(arg.iSTime);
        iETime = new XDate(arg.iETime);
        strDesc = new byte[arg.strDesc.length];
        System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;

        seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeOctetString(strTitle);
        // The makeTag(2, 0) tag replaces the INTEGER tag, so decode can tell the optional limit
        // apart from iTicket, which follows as a plain INTEGER.
        if (piLimit != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piLimit);
        }
        // iTicket and iTotal have no null check here, unlike piLimit, so they must be set before
        // encoding.
        enc.encodeInteger(iTicket);
        enc.encodeInteger(iTotal);
        iForeground.encode(enc);
        iBackground.encode(enc);
        iCTime.encode(enc);
        iSTime.encode(enc);
        iETime.encode(enc);
        enc.encodeOctetString(strDesc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;

        // Fields are read in exactly the order encode writes them; reordering either method alone
        // breaks round trips.
        seq_nr = dec.decodeSequence();
        header.decode(dec);
        strTitle = dec.decodeOctetString();
        // A false result means the next element carries the piLimit tag, so it is read. Otherwise
        // piLimit keeps its value from before decode, which is null only on a fresh object.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piLimit = dec.decodeInteger();
        }
        iTicket = dec.decodeInteger();
        iTotal = dec.decodeInteger();
        iForeground.decode(dec);
        iBackground.decode(dec);
        iCTime.decode(dec);
        iSTime.decode(dec);
        iETime.decode(dec);
        strDesc = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Writes one "name = value" line per field, indented indent+2 spaces, each ending in a comma
     * except strDesc. The closing brace follows at indent spaces with no newline, so a parent can
     * append its comma. With indent 0, fields start at column 2 and nested print calls place their
     * own fields 4 spaces in.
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
        os.print("strTitle = ");
        os.print(Hex.toString(strTitle));
        os.println(',');
        // This line is skipped when piLimit is null, matching its absence in the encoding.
        if (piLimit != null) {
            for (ii = 0; ii < (indent+2); ii += 1) 
                os.print(' ');
            os.print("piLimit = ");
            os.print(piLimit.toString());
            os.println(',');
        }
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iTicket = ");
        os.print(iTicket.toString());
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iTotal = ");
        os.print(iTotal.toString());
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iForeground = ");
        iForeground.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iBackground = ");
        iBackground.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iCTime = ");
        iCTime.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iSTime = ");
        iSTime.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("iETime = ");
        iETime.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii += 1) 
            os.print(' ');
        os.print("strDesc = ");
        os.print(Hex.toString(strDesc));
        os.println();
        for (ii = 0; ii < (indent); ii += 1) 
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Collects print output in a byte buffer; closing the PrintStream flushes it before the bytes
     * become a string in the platform default charset.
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
