/*
 * Holds one record as a fixed ASN.1 SEQUENCE of twelve values. Eleven are always written, and
 * piDTime is optional. encode and decode walk the fields in the same order, so adding or moving a
 * field means changing both methods and the matching part of print together. Nested values
 * delegate to their own encode, decode and print. The byte array and BigIntegers use the encoder's
 * OCTET STRING and INTEGER calls.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.math.BigInteger;

public class FashionActivity implements ASN1Type {

    /**
     * Nested fields start as empty objects so decode can fill them in place. piDTime starts null
     * because null marks the optional element as absent.
     */
    public FashionActivityHdr  header   = new FashionActivityHdr();
    public FashionType         iType    = new FashionType();
    /**
     * strName and the BigInteger fields have no default and must be assigned before encode, print
     * or the copy constructor reads them.
     */
    public byte[]              strName;
    public BigInteger          iUser;
    public BigInteger          iMdse;
    public XInt64              iPopup   = new XInt64();
    public XInt64              iLogo    = new XInt64();
    public XInt64              iImage   = new XInt64();
    public BigInteger          iQuantity;
    public XDate               iCTime   = new XDate();
    public XDate               piDTime  = null;
    public XDate               iETime   = new XDate();

    public FashionActivity() {
    }

    /**
     * The copy gets its own nested objects and byte array. BigIntegers are immutable, so sharing
     * those references is enough.
     */
    public FashionActivity(FashionActivity arg) {

        header   = new FashionActivityHdr(arg.header);
        iType    = new FashionType(arg.iType);
        strName  = new byte[arg.strName.length];
        System.arraycopy(arg.strName,0,strName,0,arg.strName.length);
        iUser    = arg.iUser;
        iMdse    = arg.iMdse;
        iPopup   = new XInt64(arg.iPopup);
        iLogo    = new XInt64(arg.iLogo);
        iImage   = new XInt64(arg.iImage);
        iQuantity= arg.iQuantity;
        iCTime   = new XDate(arg.iCTime);

        // A null piDTime in arg stays null, so the element is also absent in the copy.
        if (arg.piDTime  != null) {
            piDTime  = new XDate(arg.piDTime);
        }

        iETime   = new XDate(arg.iETime);
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {

        int seq_nr = enc.encodeSequence();

        header.encode(enc);
        iType.encode(enc);
        enc.encodeOctetString(strName);
        enc.encodeInteger(iUser);
        enc.encodeInteger(iMdse);
        iPopup.encode(enc);
        iLogo.encode(enc);
        iImage.encode(enc);
        enc.encodeInteger(iQuantity);
        iCTime.encode(enc);

        // When piDTime is null nothing is written for it. When it is set, it carries implicit tag
        // (2,0) in place of its own tag, which keeps it distinct from the iETime XDate that
        // follows.
        if (piDTime != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
            piDTime.encode(enc);
        }

        iETime.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {

        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iType.decode(dec);
        strName  = dec.decodeOctetString();
        iUser    = dec.decodeInteger();
        iMdse    = dec.decodeInteger();
        iPopup.decode(dec);
        iLogo.decode(dec);
        iImage.decode(dec);
        iQuantity= dec.decodeInteger();
        iCTime.decode(dec);

        // A false result means an element tagged (2,0) comes next. The implicit-tag call sits just
        // before XDate's decode so it applies to that read. Otherwise piDTime keeps its earlier
        // value, which is null on a fresh object.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            piDTime = new XDate();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
            piDTime.decode(dec);
        }

        iETime.decode(dec);
        dec.endOf(seq_nr);
    }

    /**
     * Each field line is indented by indent+2 spaces and ends with a comma, except the last one,
     * iETime. Nested values print with the deeper indent so their closing braces line up.
     */
    public void print(java.io.PrintStream os,int indent) {

        int ii;

        os.println("{ -- SEQUENCE --");

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("header = ");
        header.print(os,indent+2);
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iType = ");
        iType.print(os,indent+2);
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("strName = ");
        os.print(Hex.toString(strName));
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iMdse = ");
        os.print(iMdse.toString());
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iPopup = ");
        iPopup.print(os,indent+2);
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iLogo = ");
        iLogo.print(os,indent+2);
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iImage = ");
        iImage.print(os,indent+2);
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iQuantity = ");
        os.print(iQuantity.toString());
        os.println(',');

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iCTime = ");
        iCTime.print(os,indent+2);
        os.println(',');

        // When piDTime is null its line is skipped, and the output goes straight from iCTime to
        // iETime.
        if (piDTime != null) {

            for (ii = 0;ii < (indent+2);ii++)
                os.print(' ');

            os.print("piDTime = ");
            piDTime.print(os,indent+2);
            os.println(',');
        }

        for (ii = 0;ii < (indent+2);ii++)
            os.print(' ');

        os.print("iETime = ");
        iETime.print(os,indent+2);
        os.println();

        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders print(os) into memory and turns the bytes into a String with the platform default
     * charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
