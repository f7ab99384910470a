/*
 * Wraps a single XInt64 in an ASN.1 SEQUENCE and converts it to and from that form, with print and
 * toString giving an indented text view.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryLogHdr implements ASN1Type {

    public XInt64 iLog;

    /**
     * iLog is allocated here because decode fills it in place rather than creating it.
     */
    public MdseInventoryLogHdr() {
        iLog = new XInt64();
    }

    /**
     * Gives the copy its own XInt64 built from arg's, so the two headers do not share it.
     */
    public MdseInventoryLogHdr(MdseInventoryLogHdr arg) {
        iLog = new XInt64(arg.iLog);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_nr = enc.encodeSequence();

        iLog.encode(enc);

        enc.endOf(seq_nr);
    }

    /**
     * Reads the one member directly inside the SEQUENCE, with no tag check, matching encode.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_nr = dec.decodeSequence();

        iLog.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("iLog = ");

        iLog.print(os,indent+2);
        os.println();

        for(ii = 0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream           ps   = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
