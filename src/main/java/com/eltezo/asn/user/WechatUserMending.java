/*
 * Packs a union id, a payment tunnel and an open id into one ASN.1 SEQUENCE, and writes it back
 * out as indented text. encode and decode visit the three fields in one fixed order, which is what
 * lets a decoded value line up with the bytes that were encoded. print lists the fields in that
 * same order, with nested values indented two more spaces, and toString captures print's output as
 * a string.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.payment.TradePaymentTunnel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserMending implements ASN1Type {

    public byte[]              strUnionId;
    /**
     * Created up front so decode can fill it in place without a null check.
     */
    public TradePaymentTunnel  iTunnel = new TradePaymentTunnel();
    public byte[]              strOpenId;
    
    public WechatUserMending() {
    }

    /**
     * Deep copy: both byte arrays get fresh arrays of equal length and the tunnel goes through its
     * own copy constructor, so later changes to other never reach this object; a null array in
     * other throws NullPointerException at its .length.
     */
    public WechatUserMending(WechatUserMending other) {
        this.strUnionId = new byte[other.strUnionId.length];
        System.arraycopy( other.strUnionId, 0, this.strUnionId, 0, other.strUnionId.length );
        this.iTunnel = new TradePaymentTunnel(other.iTunnel);
        this.strOpenId = new byte[other.strOpenId.length];
        System.arraycopy( other.strOpenId, 0, this.strOpenId, 0, other.strOpenId.length );
    }    
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;
        // The number returned identifies this open SEQUENCE and must be handed to endOf after the
        // last field is written.
        seq_nr = enc.encodeSequence();
        {
            enc.encodeOctetString(strUnionId);
            iTunnel.encode(enc);
            enc.encodeOctetString(strOpenId);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;
        seq_nr = dec.decodeSequence();
        {
            // Read order must mirror encode; swapping two lines here would put the union id and
            // open id into each other's fields.
            strUnionId = dec.decodeOctetString();
            iTunnel.decode(dec);
            strOpenId = dec.decodeOctetString();
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        int i;
        os.println("{ -- SEQUENCE --");
        {
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("strUnionId = ");
            os.print(Hex.toString(strUnionId));
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("iTunnel = ");
            iTunnel.print(os, indent+2);
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("strOpenId = ");
            os.print(Hex.toString(strOpenId));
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
