/*
 * Combines an MdseDeputizeHdr, a required integer quantity, a required XDate and an optional
 * second XDate into one ASN.1 SEQUENCE. The three required parts are written and read without tags
 * in a fixed order. When piETime is present, it follows them under the implicit tag (2, 1), and a
 * null piETime means absent. decode reads by position, so encode and decode have to keep this
 * order.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.math.BigInteger;

public class MdseDeputize implements ASN1Type {

    public MdseDeputizeHdr  header;
    public BigInteger iQuantity;
    public XDate iCTime;
    public XDate piETime;   /* OPTIONAL */

    /**
     * iQuantity is not set here, so it stays null until it is assigned or decoded, and print calls
     * toString on it.
     */
    public MdseDeputize() {
        header = new MdseDeputizeHdr();
        iCTime = new XDate();
        piETime = null;
    }

    /**
     * The header and dates are rebuilt through their copy constructors, while the immutable
     * BigInteger is shared. piETime stays null when arg's is null.
     */
    public MdseDeputize (MdseDeputize arg) {
        header = new MdseDeputizeHdr(arg.header);
        iQuantity = arg.iQuantity;
        iCTime = new XDate(arg.iCTime);

        if (arg.piETime != null)
            piETime = new XDate(arg.piETime);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        header.encode(enc);
        enc.encodeInteger(iQuantity);
        iCTime.encode(enc);

        if (piETime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            piETime.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        header.decode(dec);
        iQuantity = dec.decodeInteger();
        iCTime.decode(dec);

        // A new XDate is made only when the optional tag is next. Otherwise piETime keeps its
        // current value, which is null on a new instance and is not reset on a reused one.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            piETime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            piETime.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os,int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");

        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("header = ");
        header.print(os,indent+2);
        os.println(',');


        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println(',');


        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("iCTime = ");
        iCTime.print(os,indent+2);
        os.println(',');

        if (piETime != null) {
            for (ii = 0;ii < indent + 2;ii++)
                os.print(' ');

            os.print("piETime = ");
            piETime.print(os,indent+2);
            // piETime is the last field, so its line ends without a comma.
            os.println();
        }

        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
