/*
 * Pairs a MobileOSType enumeration with a 64-bit XInt64 value as a two-field ASN.1 SEQUENCE. Both
 * fields encode, decode and print themselves; this class only opens and closes the SEQUENCE around
 * them and keeps them in order. print shows iType first, then iDoc.
 */
package com.eltezo.asn.wechat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocPrepayCreation implements ASN1Type {

    public MobileOSType        iType = new MobileOSType();
    public XInt64              iDoc = new XInt64();
    
    public MdseDocPrepayCreation() {
    }

    /**
     * Copies through each field's copy constructor, so the new object shares no field instance
     * with other.
     */
    public MdseDocPrepayCreation(MdseDocPrepayCreation other) {
        this.iType = new MobileOSType(other.iType);
        this.iDoc = new XInt64(other.iDoc);
    }    
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;
        seq_nr = enc.encodeSequence();
        {
            iType.encode(enc);
            iDoc.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;
        seq_nr = dec.decodeSequence();
        {
            // iType must be read first because encode writes it first.
            iType.decode(dec);
            iDoc.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        int i;
        os.println("{ -- SEQUENCE --");
        {
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("iType = ");
            iType.print(os, indent+2);
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("iDoc = ");
            // At indent 0, for example, this line starts with two spaces and iDoc receives indent
            // 2.
            iDoc.print(os, indent+2);
            os.println();
        }
        for (i=0; i<indent; i++) { os.print(' '); }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }

}
