/*
 * Wraps a single XInt64 log identifier in an ASN.1 SEQUENCE and can encode, decode, copy and print
 * it. The identifier is always present, so it is written and read in position with no tag.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDepositLogHdr implements ASN1Type {
    /**
     * Starts as an empty XInt64 that decode fills in place; the copy constructor builds a new one
     * from the source.
     */
    public XInt64 iLog = new XInt64();

    public MdseDepositLogHdr() {}

    public MdseDepositLogHdr(MdseDepositLogHdr arg) {
        iLog = new XInt64(arg.iLog);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr=enc.encodeSequence();
        iLog.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr=dec.decodeSequence();
        iLog.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Prints the identifier on one line indented by indent+2 spaces, then the brace at indent
     * spaces.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii=0;ii<indent+2;ii++) os.print(' ');
        os.print("iLog = ");
        iLog.print(os,indent+2);
        os.println();
        for(ii=0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        PrintStream ps=new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
