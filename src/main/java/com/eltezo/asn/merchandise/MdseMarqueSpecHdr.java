/*
 * Holds three required integer references (merchandise, marque, spec) as an untagged ASN.1
 * SEQUENCE. Because no tags tell the fields apart, encode and decode depend only on their
 * positional order. print writes one line per field and expects all three to be set.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/*
 Merchandise/marque/specialist reference data.
 */
public class MdseMarqueSpecHdr implements ASN1Type {

    // -- Properties
    public java.math.BigInteger  iMdse;
    public java.math.BigInteger  iMarque;
    public java.math.BigInteger  iSpec;

    /**
    *  Constructor
    */
    public MdseMarqueSpecHdr() {
    }

    /**
     * Copies the three references. BigInteger is immutable, so sharing them is enough to keep the
     * copy independent.
     */
    public MdseMarqueSpecHdr( MdseMarqueSpecHdr arg) {
        this.iMdse = arg.iMdse;
        this.iMarque = arg.iMarque;
        this.iSpec = arg.iSpec;
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // Fields are written without tags in the order iMdse, iMarque, iSpec, and decode reads
        // them back purely by that position.
        int seq_nr = enc.encodeSequence();
            enc.encodeInteger(iMdse);
            enc.encodeInteger(iMarque);
            enc.encodeInteger(iSpec);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Reads the three integers in the same order encode writes them. A swap in either method
        // would silently exchange the values.
        int seq_nr = dec.decodeSequence();
            iMdse = dec.decodeInteger();
            iMarque = dec.decodeInteger();
            iSpec = dec.decodeInteger();
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iMdse = ");
            // toString is called directly on each field, so print throws NullPointerException if
            // any field is still null, for example after the no-arg constructor.
            os.print(iMdse.toString());
            os.println(',');
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iMarque = ");
            os.print(iMarque.toString());
            os.println(',');
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iSpec = ");
            os.print(iSpec.toString());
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
