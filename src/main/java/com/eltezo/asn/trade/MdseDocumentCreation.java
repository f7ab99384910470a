/*
 * Writes an ASN.1 SEQUENCE of five required members (a MdseDocumentType, two integers, a
 * MdseQuantityList and an octet string) followed by one optional XBooleanValue, and reads it back
 * in the same order. The required members have fixed positions and keep their own types' tags.
 * Only the trailing optional member carries the implicit tag (2, 0), so decode can tell whether it
 * is there. print and toString give an indented text rendering.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XBooleanValue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentCreation implements ASN1Type {

    /**
     * iType and lstMerchandise are created up front so decode can fill them in place; the other
     * required fields start null and must be set before print, whose toString and Hex calls would
     * otherwise fail on null.
     */
    public MdseDocumentType iType = new MdseDocumentType();
    public BigInteger iVender;
    public BigInteger iVendee;
    public MdseQuantityList lstMerchandise = new MdseQuantityList();
    public byte[] strRemark;
    public XBooleanValue piTrolleyClean = null;

    public MdseDocumentCreation() {
    }

    /**
     * Copies each member; strRemark gets a new array of equal length, so later changes to either
     * array do not reach the other. arg.strRemark must be non-null, since its length is read
     * without a check.
     */
    public MdseDocumentCreation(MdseDocumentCreation arg) {
        this.iType = new MdseDocumentType(arg.iType);
        this.iVender = arg.iVender;
        this.iVendee = arg.iVendee;
        this.lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
        this.strRemark = new byte[arg.strRemark.length];
        System.arraycopy(arg.strRemark, 0, this.strRemark, 0, arg.strRemark.length);
        if (arg.piTrolleyClean != null)
            this.piTrolleyClean = new XBooleanValue(arg.piTrolleyClean);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;
        seq_nr = enc.encodeSequence();
        iType.encode(enc);
        enc.encodeInteger(iVender);

        enc.encodeInteger(iVendee);

        lstMerchandise.encode(enc);

        enc.encodeOctetString(strRemark);

        if (piTrolleyClean != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            piTrolleyClean.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;
        seq_nr = dec.decodeSequence();
        iType.decode(dec);
        iVender = dec.decodeInteger();

        iVendee = dec.decodeInteger();

        lstMerchandise.decode(dec);

        strRemark = dec.decodeOctetString();

        // The optional boolean is read only if the next element carries tag (2, 0); otherwise
        // piTrolleyClean keeps its current value.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            piTrolleyClean = new XBooleanValue();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piTrolleyClean.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iType = ");
        iType.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iVender = ");os.print(iVender.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iVendee = ");os.print(iVendee.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("lstMerchandise = ");
        lstMerchandise.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        // The remark bytes are printed through Hex.toString rather than as text.
        os.print("strRemark = ");os.print(Hex.toString(strRemark));
        os.println(',');

        if (piTrolleyClean != null) {
            for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
            os.print("piTrolleyClean = ");
            piTrolleyClean.print(os, indent + 2);
            // piTrolleyClean, the last member, ends its line with no comma.
            os.println();
        }

        for (ii = 0; ii < indent; ++ii) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
