/*
 * Packs seven fields, from strName through iImage, into one ASN.1 SEQUENCE, and turns it into
 * indented text. encode and decode walk the fields in the same fixed order. The tunnel and the
 * XInt64 encode and decode themselves inside this SEQUENCE. print lists the fields in that order,
 * showing byte arrays as hex and handing nested values to their own print. toString routes print
 * into an in-memory buffer, so its text matches the stream form.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePaymentTunnel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserRepairation implements ASN1Type {

    public byte[]              strName;
    public byte[]              strPassword;
    public byte[]              strUnionId;
    /**
     * Both nested objects start non-null so decode can decode into them in place.
     */
    public TradePaymentTunnel  iTunnel = new TradePaymentTunnel();
    public byte[]              strOpenId;
    public byte[]              strNickName;
    public XInt64              iImage = new XInt64();
    
    public WechatUserRepairation() {
    }

    /**
     * Each of the five byte arrays is copied into a new array of the same length, and the two
     * nested values go through their own copy constructors; a null array in other throws
     * NullPointerException, leaving later fields of this object uncopied.
     */
    public WechatUserRepairation(WechatUserRepairation other) {
        this.strName = new byte[other.strName.length];
        System.arraycopy( other.strName, 0, this.strName, 0, other.strName.length );
        this.strPassword = new byte[other.strPassword.length];
        System.arraycopy( other.strPassword, 0, this.strPassword, 0, other.strPassword.length );
        this.strUnionId = new byte[other.strUnionId.length];
        System.arraycopy( other.strUnionId, 0, this.strUnionId, 0, other.strUnionId.length );
        this.iTunnel = new TradePaymentTunnel(other.iTunnel);
        this.strOpenId = new byte[other.strOpenId.length];
        System.arraycopy( other.strOpenId, 0, this.strOpenId, 0, other.strOpenId.length );
        this.strNickName = new byte[other.strNickName.length];
        System.arraycopy( other.strNickName, 0, this.strNickName, 0, other.strNickName.length );
        this.iImage = new XInt64(other.iImage);
    }    
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr;
        // The value returned is kept until endOf so the encoder closes exactly this SEQUENCE after
        // all seven fields.
        seq_nr = enc.encodeSequence();
        {
            enc.encodeOctetString(strName);
            enc.encodeOctetString(strPassword);
            enc.encodeOctetString(strUnionId);
            iTunnel.encode(enc);
            enc.encodeOctetString(strOpenId);
            enc.encodeOctetString(strNickName);
            iImage.encode(enc);
        }
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr;
        seq_nr = dec.decodeSequence();
        {
            // Elements are positional, so these seven reads must stay in the exact order encode
            // writes them.
            strName = dec.decodeOctetString();
            strPassword = dec.decodeOctetString();
            strUnionId = dec.decodeOctetString();
            iTunnel.decode(dec);
            strOpenId = dec.decodeOctetString();
            strNickName = dec.decodeOctetString();
            iImage.decode(dec);
        }
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        int i;
        os.println("{ -- SEQUENCE --");
        {
            // Field lines sit two spaces past the caller's indent; nested types receive indent+2,
            // so their closing brace lines up with the field names.
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("strName = ");
            os.print(Hex.toString(strName));
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("strPassword = ");
            os.print(Hex.toString(strPassword));
            os.println(',');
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
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("strNickName = ");
            os.print(Hex.toString(strNickName));
            os.println(',');
            for (i=0; i<(indent+2); i++) { os.print(' '); }
            os.print("iImage = ");
            iImage.print(os, indent+2);
            // The last field ends with a bare newline instead of a comma, so no trailing separator
            // appears before the brace.
            os.println();
        }
        // The brace goes at the caller's indent with no newline, so an enclosing print can add its
        // comma right after it.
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
