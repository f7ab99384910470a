/*
 * Pairs a parameter with a spec record in one untagged ASN.1 SEQUENCE. encode, decode and print
 * delegate to the parameter first and then the spec. The no-arg constructor creates both parts,
 * because decode fills them in place and never creates them.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/*
 Parameter together with its specialist reference.
 */
public class MdseParamExt implements ASN1Type {

    // -- Properties
    public MdseParam  param;
    public MdseSpec  spec;

    /**
    *  Constructor
    */
    public MdseParamExt() {
        // decode calls param.decode and spec.decode directly, so both objects must already exist.
        param = new MdseParam();
        spec = new MdseSpec();
    }

    public MdseParamExt( MdseParamExt arg) {
            // Makes new parts through their copy constructors, so neither of arg's parts may be
            // null.
            param = new MdseParam( arg.param);
            spec = new MdseSpec( arg.spec);
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
            // Neither part carries a tag here, so the param-then-spec order must match between
            // encode and decode.
            param.encode(enc);
            spec.encode(enc);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
            // Reads into the existing parts in the same order encode writes them.
            param.decode(dec);
            spec.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("param = ");
            param.print(os, indent+2);
            os.println(',');
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("spec = ");
            spec.print(os, indent+2);
            os.println();
        for(int ii=0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
