/*
 * Pairs an inventory header with a quantity and encodes both as an ASN.1 SEQUENCE, in that order
 * and untagged. decode fills the existing header in place and replaces the quantity with the
 * integer read. print and toString give a readable nested dump.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventory implements ASN1Type {
    public MdseInventoryHdr header    = new MdseInventoryHdr();
    /**
     * Starts null; print calls toString on it and throws NullPointerException until it is set by
     * decode or directly.
     */
    public BigInteger       iQuantity;

    public MdseInventory() {
    }

    /**
     * header gets a new object built from the source, while the quantity BigInteger is shared,
     * which is fine because BigInteger is immutable.
     */
    public MdseInventory(MdseInventory arg) {
    	header = new MdseInventoryHdr(arg.header);
        iQuantity = arg.iQuantity;
    }

    /**
     * Both fields are mandatory, so there are no tags; decode relies on reading the header first
     * and the integer second.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr=enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr=dec.decodeSequence();
        header.decode(dec);
        iQuantity=dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for(ii=0;ii<indent+2;ii++) os.print(' ');
        os.print("header = ");
        header.print(os,indent+2);
        os.println(',');
        
        for(ii=0;ii<indent+2;ii++) os.print(' ');
        os.print("iQuantity = ");
        os.print(iQuantity.toString());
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
