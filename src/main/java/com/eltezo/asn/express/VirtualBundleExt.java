/*
 * Represents VirtualBundleExt, a SEQUENCE of four required members with no tags: a VirtualBundle,
 * an MdseBrand and two User values. encode and decode handle the members one after another in
 * declaration order, and position is the only thing that tells transfer and receiver apart. print
 * and toString give an indented text form.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * ASN1            : VirtualBundleExt ::= SEQUENCE {
 *     basic                       VirtualBundle,
 *     brand                       MdseBrand,
 *     transfer                    User,
 *     receiver                    User }
 */
public class VirtualBundleExt implements ASN1Type
{
    /**
     * Each member is built up front because decode fills these existing instances in place rather
     * than creating new ones.
     */
    public VirtualBundle      basic           = new VirtualBundle();
    public MdseBrand          brand           = new MdseBrand();
    public User               transfer        = new User();
    public User               receiver        = new User();

    /**
        Default constructor.
    */
    public VirtualBundleExt()
    {
    }

    /**
        Copying constructor.

        @param arg a value of the ASN.1 type VirtualBundleExt defining the value to be copied.
    */
    public VirtualBundleExt(VirtualBundleExt arg)
    {
        // Every member is rebuilt through its type's copying constructor, so the copy holds its
        // own top-level objects. arg and all four of its members must be non-null.
        this.basic = new VirtualBundle(arg.basic);
        this.brand = new MdseBrand(arg.brand);
        this.transfer = new User(arg.transfer);
        this.receiver = new User(arg.receiver);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        // No tags are written, so decode must read the members in exactly this order. Swapping
        // transfer and receiver here would quietly swap them on the other side.
        this.basic.encode(enc);
        this.brand.encode(enc);
        this.transfer.encode(enc);
        this.receiver.encode(enc);
        enc.endOf(seq_nr);

    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        this.basic.decode(dec);
        this.brand.decode(dec);
        this.transfer.decode(dec);
        this.receiver.decode(dec);
        dec.endOf(seq_nr);

    }

    public void print(PrintStream os, int indent)
    {
        // Prints all four members at indent+2 with a comma after each except receiver. Nested
        // prints get indent+2 so their closing braces line up.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("basic = ");
        this.basic.print(os, indent+2);
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("brand = ");
        this.brand.print(os, indent+2);
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("transfer = ");
        this.transfer.print(os, indent+2);
        os.println(',');
        for (ii=0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("receiver = ");
        this.receiver.print(os, indent+2);
        os.println();
        for (ii=0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');

    }

    public void print(PrintStream os){
        print(os,0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}//end of VirtualBundleExt
