/*
 * Combines a MdseTradeDepositHdr header with two BigInteger quantities and converts them to and
 * from an ASN.1 SEQUENCE. All three members are required and untagged, so the order header,
 * iDQuantity, iRQuantity must match in encode and decode. print and toString render the same three
 * members as indented text.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseTradeDeposit implements ASN1Type {

    public MdseTradeDepositHdr header;
    public BigInteger iDQuantity;
    public BigInteger iRQuantity;

    /**
     * Only header is allocated, because decode fills it in place; both quantities start null and
     * are set by decode or by the caller.
     */
    public MdseTradeDeposit() {
        header = new MdseTradeDepositHdr();
    }

    /**
     * header gets its own copy, while the two BigInteger values are shared, which is enough since
     * BigInteger is immutable.
     */
    public MdseTradeDeposit(MdseTradeDeposit arg) {
        header = new MdseTradeDepositHdr(arg.header);
        iDQuantity = arg.iDQuantity;
        iRQuantity = arg.iRQuantity;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_nr = enc.encodeSequence();

        header.encode(enc);
        enc.encodeInteger(iDQuantity);
        enc.encodeInteger(iRQuantity);

        enc.endOf(seq_nr);
    }

    /**
     * The two integers carry no tags, so their order is the only thing that tells a decoder which
     * value is iDQuantity and which is iRQuantity.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_nr = dec.decodeSequence();

        header.decode(dec);
        iDQuantity = dec.decodeInteger();
        iRQuantity = dec.decodeInteger();

        dec.endOf(seq_nr);
    }

    /**
     * Both quantities must be non-null here; calling toString on a null one throws
     * NullPointerException.
     */
    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("header = ");

        header.print(os,indent+2);
        os.println(',');

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("iDQuantity = ");
        os.print(iDQuantity.toString());
        os.println(',');

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("iRQuantity = ");
        os.print(iRQuantity.toString());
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
