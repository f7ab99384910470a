/*
 * Wraps a single int that is encoded and decoded as an ASN.1 ENUMERATED value and printed as a
 * bare number. The three constants name the values 1 to 3. Nothing here checks that value is one
 * of them, so any int passes through encode and decode unchanged.
 */
package com.eltezo.asn.initialize;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class DepositCatalogueColumns implements ASN1Type {

    public static final int IDOC = 1;
    public static final int IMDSE = 2;
    public static final int IQUANTITY = 3;

    /**
     * The no-argument constructor leaves this at 0, which is not one of the listed constants.
     */
    public int value;

    public DepositCatalogueColumns() {
    }

    public DepositCatalogueColumns(int arg) {
        value = arg;
    }

    public DepositCatalogueColumns(DepositCatalogueColumns arg) {
        value = arg.value;
    }

    public void encode(ASN1Encoder enc)
        throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    public void decode(ASN1Decoder dec)
        throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    }

    /**
     * indent is ignored because the number prints on the caller's current line.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.print(value);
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
