/*
 * Pairs a FriendHdr with alias and description byte strings and maps them to an ASN.1 SEQUENCE.
 * encode, decode and print each pass the header to FriendHdr's own method first, then handle the
 * two octet strings in that order. The header object is created by the no-argument constructor so
 * decode can fill it in place.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

public class Friend implements ASN1Type {

    public FriendHdr header;

    public byte[] strAlias;

    public byte[] strDesc;

    public Friend() {
        // decode calls header.decode without creating a header, so this allocation is what lets a
        // freshly built Friend be decoded.
        header = new FriendHdr();
    }

    /**
     * Deep copy: the header gets its own FriendHdr through FriendHdr's copy constructor, and both
     * arrays are copied. arg's strAlias and strDesc must be non-null.
     */
    public Friend(Friend arg) {
        this.header = new FriendHdr(arg.header);

        strAlias = new byte[arg.strAlias.length];
        System.arraycopy(arg.strAlias, 0, strAlias, 0, arg.strAlias.length);

        strDesc = new byte[arg.strDesc.length];
        System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);

    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeOctetString(strAlias);
        enc.encodeOctetString(strDesc);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        strAlias = dec.decodeOctetString();
        strDesc = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("header = ");
        // The nested header gets indent + 2. At indent 0 its fields sit at 4 spaces and its
        // closing brace at 2, lined up with "header = ".
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("strAlias = ");
        os.print(Hex.toString(strAlias));
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("strDesc = ");
        os.print(Hex.toString(strDesc));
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
