/*
 * Pairs a required MdseInventoryLog and User with an optional ExpressChildExt and moves them to
 * and from an ASN.1 SEQUENCE. encode writes log and user without tags, then adds pExprChild under
 * implicit tag (2,0) only when it is non-null. decode reads the parts back in the same order,
 * creating pExprChild only if its tag is present. print and toString render the same structure as
 * indented text.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseInventoryLogExt implements ASN1Type {

    public MdseInventoryLog log;
    public User user;
    public ExpressChildExt pExprChild;

    /**
     * log and user are allocated up front because decode fills them in place and never creates
     * them.
     */
    public MdseInventoryLogExt() {
        log = new MdseInventoryLog();
        user = new User();
        pExprChild = null;
    }

    /**
     * log and user are copied through their copy constructors; pExprChild is copied only when
     * present and stays null otherwise.
     */
    public MdseInventoryLogExt(MdseInventoryLogExt arg) {
        log = new MdseInventoryLog(arg.log);
        user = new User(arg.user);

        if (arg.pExprChild != null) {
            pExprChild = new ExpressChildExt(arg.pExprChild);
        } else pExprChild = null;
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int    seq_nr = enc.encodeSequence();

        // log and user carry no tags of their own here, so their position alone tells a decoder
        // which is which; they must stay in this order in both encode and decode.
        log.encode(enc);
        user.encode(enc);

        if (pExprChild != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
            pExprChild.encode(enc);
        }

        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int    seq_nr = dec.decodeSequence();

        log.decode(dec);
        user.decode(dec);

        // An absent (2,0) tag leaves pExprChild as it was, so a reused object can keep an older
        // value.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2,0))) {
            pExprChild = new ExpressChildExt();
            dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
            pExprChild.decode(dec);
        }

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os,int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("log = ");

        log.print(os,indent+2);
        os.println(',');

        for(ii = 0;ii<indent+2;ii++) os.print(' ');
        os.print("user = ");

        user.print(os,indent+2);
        os.println(',');


        if (pExprChild != null) {
            for(ii = 0;ii<indent+2;ii++) os.print(' ');
            os.print("pExprChild = ");

            pExprChild.print(os,indent+2);
            os.println();
        }


        for(ii = 0;ii<indent;ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os,0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream           ps   = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
