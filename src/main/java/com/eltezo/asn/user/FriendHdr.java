/*
 * Holds a user id and a friend id as a two-integer ASN.1 SEQUENCE, written and read in that order
 * with no tags. Friend embeds it as its first field and calls these methods directly.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.math.BigInteger;

public class FriendHdr implements ASN1Type {

    // -- mandatory -- user id
    public BigInteger iUser;

    // -- mandatory -- friend id
    public BigInteger iFriend;

    public FriendHdr() {

    }

    /**
     * The BigInteger values are shared rather than copied, which is enough because BigInteger is
     * immutable.
     */
    public FriendHdr(FriendHdr arg) {
        this.iUser = arg.iUser;
        this.iFriend = arg.iFriend;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iUser);
        enc.encodeInteger(iFriend);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        iFriend = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    /**
     * Both ids must be set before printing, since each is printed through toString and a null id
     * throws NullPointerException. The closing brace gets no newline, so the enclosing block can
     * add its own comma.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("iFriend = ");
        os.print(iFriend.toString());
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
