/*
 * Holds a confirmation record made of two required integers, two optional XDate values and a
 * required remark, and converts it to and from an ASN.1 SEQUENCE or renders it as indented text.
 * iVendee, iEmployee and strRemark are written untagged in fixed positions. piCTime and piETime
 * carry tags (2, 0) and (2, 1) so the decoder can tell whether each is present. encode and decode
 * must keep the order: vendee, employee, the two dates, then remark.
 */
package com.eltezo.asn.brand;

import com.eltezo.asn.common.XDate;

public class MdseDeputizeDocumentConfirm implements com.ibm.asn1.ASN1Type {

    /**
     * Required: print calls toString on iVendee and iEmployee directly, so both must be set before
     * printing.
     */
    public java.math.BigInteger iVendee;
    public java.math.BigInteger iEmployee;
    public XDate piCTime = null;
    public XDate piETime = null;
    public byte[] strRemark;

    public MdseDeputizeDocumentConfirm() {
    }

    /**
     * The integers are shared and the dates go through XDate's copy constructor. arg.strRemark
     * must be non-null, because its length is read without a check.
     */
    public MdseDeputizeDocumentConfirm(MdseDeputizeDocumentConfirm arg) {
        iVendee = arg.iVendee;
        iEmployee = arg.iEmployee;
        if (arg.piCTime != null)
            piCTime = (new XDate(arg.piCTime));
        if (arg.piETime != null)
            piETime = (new XDate(arg.piETime));
        strRemark = new byte[arg.strRemark.length];
        System.arraycopy(arg.strRemark, 0, strRemark, 0, arg.strRemark.length);
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iVendee);
        enc.encodeInteger(iEmployee);
        if (piCTime != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
            piCTime.encode(enc);

        }
        if (piETime != null) {

            enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
            piETime.encode(enc);

        }
        enc.encodeOctetString(strRemark);
        enc.endOf(seq_nr);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iVendee = dec.decodeInteger();
        iEmployee = dec.decodeInteger();
        // A date is decoded only when the next element carries its tag; when both dates are
        // absent, the remark OCTET STRING is read straight after iEmployee.
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0))) {
            piCTime = new XDate();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
            piCTime.decode(dec);

        }
        if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1))) {
            piETime = new XDate();

            dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
            piETime.decode(dec);

        }
        strRemark = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iVendee = ");

        os.print(iVendee.toString());

        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iEmployee = ");

        os.print(iEmployee.toString());

        os.println(',');
        if (piCTime != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piCTime = ");

            piCTime.print(os, indent + 2);

            os.println(',');
        }
        if (piETime != null) {

            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piETime = ");

            piETime.print(os, indent + 2);

            os.println(',');
        }
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("strRemark = ");

        // The remark prints as hex, and since it is the last field its line ends without a comma.
        os.print(com.ibm.util.Hex.toString(strRemark));

        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
