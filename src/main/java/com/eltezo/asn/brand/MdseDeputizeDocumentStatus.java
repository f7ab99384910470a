/*
 * Wraps an int status code and moves it through ASN.1 as an ENUMERATED value, with print writing
 * the bare number. The four constants give the codes 1 to 4.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentStatus implements com.ibm.asn1.ASN1Type {
    public static final int IINITIALIZE = 1;
    public static final int ISUBMITED   = 2;
    public static final int IREJECTED   = 3;
    public static final int ICLOSED     = 4;

    /**
     * Starts at 0 under the no-arg constructor, which matches none of the constants; encode writes
     * whatever number is stored.
     */
    public int value;

    public MdseDeputizeDocumentStatus() {
        super();
    }

    public MdseDeputizeDocumentStatus(int arg) {
        super();
        value = arg;
    }

    public MdseDeputizeDocumentStatus(com.eltezo.asn.brand.MdseDeputizeDocumentStatus arg) {
        super();
        value = arg.value;
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        enc.encodeEnumeration(value);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        value = dec.decodeEnumeration();
    }

    public void print(java.io.PrintStream os, int indent) {
        // The indent argument is ignored because the value is printed inline after the field name
        // that a caller prints.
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
