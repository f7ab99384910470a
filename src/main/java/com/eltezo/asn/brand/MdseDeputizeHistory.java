/*
 * Combines an MdseDeputizeHistoryHdr with a byte array strName as a two-field ASN.1 SEQUENCE,
 * header first. encode and decode both follow that order. The no-arg constructor creates the
 * header so decode can fill it in place, while strName receives a new array on decode.
 */
package com.eltezo.asn.brand;

public class MdseDeputizeHistory implements com.ibm.asn1.ASN1Type {
    public com.eltezo.asn.brand.MdseDeputizeHistoryHdr header;
    public byte[] strName;

    public MdseDeputizeHistory() {
        super();
        header = new com.eltezo.asn.brand.MdseDeputizeHistoryHdr();
    }

    public MdseDeputizeHistory(com.eltezo.asn.brand.MdseDeputizeHistory arg) {
        super();
        // The header is copied through its own copy constructor and the name bytes are duplicated,
        // so no mutable state is shared with arg; arg.strName must be non-null.
        header  = new com.eltezo.asn.brand.MdseDeputizeHistoryHdr(arg.header);
        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, this.strName, 0, arg.strName.length);
    }

    public void encode(com.ibm.asn1.ASN1Encoder enc)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = enc.encodeSequence();
        header.encode(enc);
        enc.encodeOctetString(strName);
        enc.endOf(ii);
    }

    public void decode(com.ibm.asn1.ASN1Decoder dec)
        throws com.ibm.asn1.ASN1Exception
    {
        int ii = dec.decodeSequence();
        // The header's decode consumes its own nested part first, leaving the input at the octet
        // string for strName.
        header.decode(dec);
        strName = dec.decodeOctetString();
        dec.endOf(ii);
    }

    public void print(java.io.PrintStream os, int indent) {
        int xi;
        
        os.println("{ -- SEQUENCE --");
        
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("header");
        os.print(" = ");
        // The header prints nested at indent + 2 and its closing brace is followed by the comma
        // and newline from the next line.
        header.print(os, indent + 2);
        
        os.println(',');
        for (xi = 0; xi < indent + 2; xi++) os.print(' ');
        
        os.print("strName");
        os.print(" = ");
        // The bytes are passed through Hex.toString rather than printed directly, and strName must
        // be non-null here.
        os.print(com.ibm.util.Hex.toString(strName));
        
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
