/*
 * Groups five records (a secure code, its child, bundle, merchandise and marque) into one ASN.1
 * SEQUENCE, encoding and decoding them in that fixed order with no tags and no optional parts. The
 * fields start as empty instances so that decode can fill them in place. print and toString give
 * an indented text form.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildSecureCodeExt implements ASN1Type {
    /**
     * All five fields are mandatory: encode, decode, print and the copy constructor call methods
     * on each one, so none may be null.
     */
    public                  ExpressChildSecureCode  code = new ExpressChildSecureCode();
    public                  ExpressChild            child = new ExpressChild();
    public                  ExpressBundle           bundle = new ExpressBundle();
    public                  Merchandise             merchandise = new Merchandise();
    public                  MdseMarque              marque = new MdseMarque();

    public ExpressChildSecureCodeExt() {
    }

    /**
     * Deep copy through each member's copy constructor; every field of arg must be non-null.
     */
    public ExpressChildSecureCodeExt(ExpressChildSecureCodeExt arg) {
        this.code = new ExpressChildSecureCode(arg.code);
        this.child = new ExpressChild(arg.child);
        this.bundle = new ExpressBundle(arg.bundle);
        this.merchandise = new Merchandise(arg.merchandise);
        this.marque = new MdseMarque(arg.marque);
    }

    /**
     * Members are written without tags, so only their position tells them apart, and decode must
     * read them in exactly this order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int     seq_nr = enc.encodeSequence();

        this.code.encode(enc);
        this.child.encode(enc);
        this.bundle.encode(enc);
        this.merchandise.encode(enc);
        this.marque.encode(enc);

        enc.endOf(seq_nr);
    }

    /**
     * Decodes into the instances the fields already hold, in the order encode wrote them, then
     * closes the SEQUENCE.
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int		seq_nr = dec.decodeSequence();

        this.code.decode(dec);
        this.child.decode(dec);
        this.bundle.decode(dec);
        this.merchandise.decode(dec);
        this.marque.decode(dec);

        dec.endOf(seq_nr);
    }

    /**
     * Prints every member at indent+2, with a comma after each one but the last, and leaves the
     * closing brace without a newline.
     */
    public void print(PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("code = ");
        this.code.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("child = ");
        this.child.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("bundle = ");
        this.bundle.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("merchandise = ");
        this.merchandise.print(os, indent+2);
        os.println(',');
        for (ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("marque = ");
        this.marque.print(os, indent+2);
        os.println();
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream   baos = new ByteArrayOutputStream();
        PrintStream             ps = new PrintStream(baos);

        print(ps);
        ps.close();
        return(baos.toString());
    }
}
