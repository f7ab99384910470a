/*
 * Pairs a BigInteger with a MdseQuantityList and converts them to and from an ASN.1 SEQUENCE. Both
 * members are required and untagged, so encode and decode must keep iUser first and the list
 * second. print and toString give an indented text rendering.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseQuantityList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryQuantity implements ASN1Type {

    public BigInteger iUser;
    public MdseQuantityList lstMerchandise;

    /**
     * iUser starts null and must be set before print, which calls iUser.toString() and would throw
     * NullPointerException.
     */
    public MdseInventoryQuantity() {
        lstMerchandise = new MdseQuantityList();
    }

    /**
     * iUser is shared, which is enough for an immutable BigInteger; the list is rebuilt through
     * its own copy constructor.
     */
    public MdseInventoryQuantity(MdseInventoryQuantity arg) {
        iUser = arg.iUser;
        lstMerchandise = new MdseQuantityList(arg.lstMerchandise);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_nr = enc.encodeSequence();

        enc.encodeInteger(iUser);
        lstMerchandise.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_nr = dec.decodeSequence();

        iUser = dec.decodeInteger();
        // The list is decoded into the instance made by the constructor, so that instance must
        // already exist.
        lstMerchandise.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("lstMerchandise = ");

        lstMerchandise.print(os,indent+2);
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
