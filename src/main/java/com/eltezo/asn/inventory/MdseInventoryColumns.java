/*
 * Names the columns of an inventory record as integer codes and encodes the chosen code as an
 * ASN.1 ENUMERATED value.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryColumns implements ASN1Type {
    /**
     * Codes run from 1 to 4; value defaults to 0, which matches none of them.
     */
    public static final int IUSER    = 1;
    public static final int IMDSE    = 2;
    public static final int IMARQUE  = 3;
    public static final int IQUANTITY = 4;
    
    public int value;

    public MdseInventoryColumns() {
    }

    public MdseInventoryColumns(int arg) {
        value=arg;
    }

    public MdseInventoryColumns(MdseInventoryColumns arg) {
        value=arg.value;
    }

    /**
     * Writes value as given, with no check that it is one of the constants above; decode likewise
     * stores whatever decodeEnumeration returns.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        value=dec.decodeEnumeration();
    }

    /**
     * Prints the bare number, not the constant's name, and ignores indent.
     */
    public void print(PrintStream os,int indent) {
        os.print(value);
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
