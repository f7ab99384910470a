/*
 * Pairs an MdseBrand with a User and encodes them as a two-part ASN.1 SEQUENCE without tags, brand
 * first and user second. decode reads them back in that same order, so encode and decode have to
 * stay in step.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

public class MdseBrandExt implements ASN1Type {

    public MdseBrand brand;
    public User user;

    /**
     * Both parts are created up front because decode fills the existing objects in place and does
     * not allocate them.
     */
    public MdseBrandExt() {
        brand = new MdseBrand();
        user = new User();
    }

    /**
     * Builds new MdseBrand and User objects from arg's parts through their copy constructors
     * instead of sharing arg's references.
     */
    public MdseBrandExt (MdseBrandExt arg) {
        brand = new MdseBrand(arg.brand);
        user = new User(arg.user);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        brand.encode(enc);
        user.encode(enc);

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        brand.decode(dec);
        user.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os,int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");

        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("brand = ");
        brand.print(os,indent+2);
        os.println(',');


        for (ii = 0;ii < indent + 2;ii++)
            os.print(' ');

        os.print("user = ");
        user.print(os,indent+2);
        os.println();


        for (ii = 0;ii < indent;ii++)
            os.print(' ');

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
