/*
 * Pairs a BigInteger iVendee with a byte array strRemark and moves them through ASN.1 as a
 * two-field SEQUENCE, integer first and octet string second. Both encode and decode keep that
 * order. print shows the integer in decimal and passes the bytes through Hex.toString, and
 * toString returns that text.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeDocumentRemark implements com.ibm.asn1.ASN1Type {
    public java.math.BigInteger iVendee;
    public byte[] strRemark;

    public MdseDeputizeDocumentRemark() {
        super();
    }

    public MdseDeputizeDocumentRemark(com.eltezo.asn.brand.MdseDeputizeDocumentRemark arg) {
        super();
        iVendee   = arg.iVendee;
        // Unlike iVendee, the byte array is mutable, so it is duplicated here; arg.strRemark must
        // be non-null or reading its length throws NullPointerException.
        strRemark = new byte[arg.strRemark.length];
        System.arraycopy(arg.strRemark, 0, this.strRemark, 0, arg.strRemark.length);
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequence();
        enc.encodeInteger(iVendee);
        enc.encodeOctetString(strRemark);
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequence();
        iVendee   = dec.decodeInteger();
        // decode puts a new array in strRemark, replacing any earlier one.
        strRemark = dec.decodeOctetString();
        dec.endOf(ii);
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        
        os.println("{ -- SEQUENCE --");
        
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("iVendee");
        os.print(" = ");
        os.print(iVendee.toString());
        
        // println(',') ends the first field's line with a comma, and the next field is indented to
        // match.
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("strRemark");
        os.print(" = ");
        os.print(com.ibm.util.Hex.toString(strRemark));
        
        os.println();
        
        for (xi = 0; xi < indent; xi++) os.print(' ');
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
