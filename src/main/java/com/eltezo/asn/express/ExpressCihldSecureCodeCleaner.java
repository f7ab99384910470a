/*
 * Carries a child identifier, a required integer iMdse and an optional integer piMarque as an
 * ASN.1 SEQUENCE. encode writes iChild then iMdse, and appends piMarque with an implicit tag only
 * when it is non-null. decode reads the fields in the same order and uses that tag to tell whether
 * piMarque was sent. print shows piMarque only when it is set, and toString captures print's
 * output.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressCihldSecureCodeCleaner
        implements ASN1Type {

    public XInt64 iChild = new XInt64();

    /**
     * null means absent: encode then omits it and print skips its line.
     */
    public BigInteger piMarque = null; // optional
    public BigInteger iMdse;

    public ExpressCihldSecureCodeCleaner() {
    } // default ctor

    public ExpressCihldSecureCodeCleaner(ExpressCihldSecureCodeCleaner arg) { // copy-ctor
        iChild = new XInt64(arg.iChild);
        // BigInteger is immutable, so sharing the reference with arg is enough for a copy.
        iMdse = arg.iMdse;
        if (arg.piMarque != null) {
            piMarque = arg.piMarque;
        }
    } // copy-ctor


    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        iChild.encode(enc);
        enc.encodeInteger(iMdse);
        if (piMarque != null) {
            // The implicit tag replaces the plain INTEGER tag, so the decoder can tell this
            // optional element apart; decode must check for the same makeTag(2, 0) value.
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeInteger(piMarque);
        } // if
        enc.endOf(seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        iChild.decode(dec);
        iMdse = dec.decodeInteger();
        // nextIsOptional returns true when the tagged element is not next, so piMarque is read
        // only when it is present; otherwise decode leaves the field as it was.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            piMarque = dec.decodeInteger();
        } // if
        dec.endOf(seq_nr);
    } // decode

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iChild = ");
        iChild.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iMdse = ");
        os.print(iMdse.toString());
        // When piMarque is null, this comma is followed directly by the closing brace.
        os.println(',');

        if (piMarque != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("piMarque = ");
            os.print(piMarque.toString());
            os.println();
        }

        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    } // print

    public void print(PrintStream os) {
        print(os, 0);
    } // print

    public String toString() {

    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        
        print(ps);

        ps.close();
        
        return baos.toString();
    } // toString()

} // ExpressCihldSecureCodeCleaner
