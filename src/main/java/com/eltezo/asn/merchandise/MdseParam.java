/*
 * Represents a parameter as an ASN.1 SEQUENCE made of a header, a type and a value. encode, decode
 * and print each hand off to the three parts in that fixed order. The no-arg constructor creates
 * all three parts, so decode can fill them in place.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/*
 Definition of a parameter.
 */
public class MdseParam implements ASN1Type {

    // -- Properties
    public MdseParamHdr  header;
    public MdseParamType  iType;
    public MdseParamValue  value;

    /**
    *  Constructor
    */
    public MdseParam() {
        // decode calls decode on these objects without creating them, so they must exist first.
        // That is why this constructor builds all three.
        header = new MdseParamHdr();
        iType = new MdseParamType();
        value = new MdseParamValue();
    }

    public MdseParam( MdseParam arg) {
            // Builds new parts through their copy constructors, so arg's parts must not be null.
            header = new MdseParamHdr( arg.header);
            iType = new MdseParamType( arg.iType);
            value = new MdseParamValue( arg.value);
    }

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        // The parts carry no tags here, so the order header, type, value is the only thing that
        // tells the decoder which part is which.
        int seq_nr = enc.encodeSequence();
            header.encode(enc);
            iType.encode(enc);
            value.encode(enc);
        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        // Decodes into the existing part objects in the same order encode uses, replacing their
        // contents.
        int seq_nr = dec.decodeSequence();
            header.decode(dec);
            iType.decode(dec);
            value.decode(dec);
        dec.endOf(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("header = ");
            header.print(os, indent+2);
            os.println(',');
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iType = ");
            iType.print(os, indent+2);
            os.println(',');
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("value = ");
            value.print(os, indent+2);
            // The last part ends with a plain newline instead of a comma, before the closing
            // brace.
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
