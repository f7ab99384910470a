/*
 * Holds three integers, iUser, iMdse and iMarque, and converts them to and from an ASN.1 SEQUENCE
 * of three INTEGERs in that fixed order, with a text dump. No field is optional or tagged. All
 * three must be set before encode, print or toString, and decode reads them in the order encode
 * wrote them.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryHdr implements ASN1Type {
    public BigInteger iUser;
    public BigInteger iMdse;
    public BigInteger iMarque;

    public MdseInventoryHdr(){}

    /**
     * BigInteger is immutable, so sharing arg's values gives a copy that cannot be changed through
     * arg.
     */
    public MdseInventoryHdr(MdseInventoryHdr arg) {
        this.iUser = arg.iUser;
        this.iMdse = arg.iMdse;
        this.iMarque = arg.iMarque;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(this.iUser);
        enc.encodeInteger(this.iMdse);
        enc.encodeInteger(this.iMarque);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        this.iUser = dec.decodeInteger();
        this.iMdse = dec.decodeInteger();
        this.iMarque = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * For iUser 1, iMdse 2 and iMarque 3 at indent 0, the output is '{ -- SEQUENCE --', '  iUser =
     * 1,', '  iMdse = 2,', '  iMarque = 3', then '}' with no trailing newline.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iUser = ");
        os.print(this.iUser.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iMdse = ");
        os.print(this.iMdse.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iMarque = ");
        os.print(this.iMarque.toString());
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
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
