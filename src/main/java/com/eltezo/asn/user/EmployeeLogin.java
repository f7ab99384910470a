/*
 * Holds one login record, an employer number and two byte strings, and maps it to an ASN.1
 * SEQUENCE. The three fields are written and read in declaration order, with no tags or optional
 * parts. print renders the record as an indented brace block, and toString captures that output as
 * a String.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.math.BigInteger;

public class EmployeeLogin implements ASN1Type {

    public BigInteger iEmployer;

    public byte[] strName;

    public byte[] strPassword;

    public EmployeeLogin() {

    }

    /**
     * iEmployer is shared, which is enough because BigInteger is immutable. Both byte arrays are
     * copied, so later changes to arg's arrays do not show here. arg must have both arrays set, or
     * reading their length throws NullPointerException.
     */
    public EmployeeLogin(EmployeeLogin arg) {
        this.iEmployer = arg.iEmployer;

        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);

        strPassword = new byte[arg.strPassword.length];
        System.arraycopy(arg.strPassword, 0, strPassword, 0, arg.strPassword.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iEmployer);
        enc.encodeOctetString(strName);
        enc.encodeOctetString(strPassword);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iEmployer = dec.decodeInteger();
        strName = dec.decodeOctetString();
        strPassword = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Layout is a header line, then each field on its own line indented by indent + 2 with a
     * trailing comma except on the last, then the closing brace at indent with no newline. The
     * missing newline lets an enclosing block follow with its own comma. For indent 2, the fields
     * start after 4 spaces and the brace after 2.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iEmployer = ");
        os.print(iEmployer.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("strName = ");
        // Byte fields go through Hex.toString rather than being printed as characters.
        os.print(Hex.toString(strName));
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("strPassword = ");
        os.print(Hex.toString(strPassword));
        os.println();

        for (ii = 0; ii < indent; ++ii) os.print(' ');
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
