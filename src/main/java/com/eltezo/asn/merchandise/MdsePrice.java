/*
 * Pairs an MdsePriceHdr header with an XInt64 amount and codes them as an ASN.1 SEQUENCE, header
 * first.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdsePrice implements ASN1Type {
    public MdsePriceHdr header;
    public XInt64 iMoney;

    public MdsePrice() {
        super();
        // Both parts are created up front so that decode can fill them in place, and encode and
        // print never meet null unless a field is later set to null.
        header = new MdsePriceHdr();
        iMoney = new XInt64();
    }

    public MdsePrice(MdsePrice arg) {
        super();
        // The copy constructors of both parts are used, so the new price does not share the header
        // or amount objects with arg.
        header = new MdsePriceHdr(arg.header);
        iMoney = new XInt64(arg.iMoney);
    }

    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        iMoney.encode(enc);
        enc.endOf(seq_nr);
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // Reads into the existing objects, so the order of header then amount must match encode.
        header.decode(dec);
        iMoney.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
        os.print("header = ");
            header.print(os, indent+2);
        os.println(',');

        for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
        os.print("iMoney = ");
            iMoney.print(os, indent+2);
        os.println();
        for( int ii=0; ii<indent; ii++ )
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
