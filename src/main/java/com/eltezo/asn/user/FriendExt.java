/*
 * Bundles a Friend with two User records and maps them to an ASN.1 SEQUENCE of three nested
 * values. Each value is encoded, decoded and printed by its own class, in the order frinedd, user,
 * fuser. All three members are created by the constructor, and decode relies on that by filling
 * them in place.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class FriendExt implements ASN1Type {

    public Friend frinedd;

    public User user;

    public User fuser;

    public FriendExt() {
        frinedd = new Friend();
        user = new User();
        fuser = new User();
    }

    /**
     * Deep copy through each member's copy constructor, so the new object holds none of arg's
     * member objects. arg's three members must be non-null.
     */
    public FriendExt(FriendExt arg) {
        this.frinedd = new Friend(arg.frinedd);
        this.user = new User(arg.user);
        this.fuser = new User(arg.fuser);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        frinedd.encode(enc);
        user.encode(enc);
        fuser.encode(enc);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        frinedd.decode(dec);
        user.decode(dec);
        fuser.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("frinedd = ");
        // Each nested value gets indent + 2. A FriendExt printed at indent 0 has its members'
        // fields at 4 spaces and their closing braces at 2.
        frinedd.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("user = ");
        user.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
        os.print("fuser = ");
        fuser.print(os, indent + 2);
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
