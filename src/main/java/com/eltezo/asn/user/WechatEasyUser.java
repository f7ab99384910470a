/*
 * Carries an open id, an image value, a mobile number and a registration number, and converts them
 * to and from an ASN.1 SEQUENCE. Both byte fields are OCTET STRINGs, the mobile number is a
 * NumericString, and the image value encodes and decodes itself inside the same sequence. encode
 * and decode visit the four fields in the same order. print nests the image value's own output at
 * a deeper indent.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatEasyUser implements ASN1Type {
    public byte[] strOpenId;
    /**
     * Created up front because decode calls iImage.decode on this existing object instead of
     * making a new one; encode and print also call through it.
     */
    public XInt64 iImage = new XInt64();
    /**
     * Starts empty rather than null. It is written as an ASN.1 NumericString, a type that allows
     * only digits and spaces.
     */
    public String strMobile = new String();
    public byte[] strRegNo;
    
    public WechatEasyUser() {
    }
    
    /**
     * Both arrays are copied into new ones and iImage goes through the XInt64 copy constructor.
     * All four fields of src must be non-null.
     */
    public WechatEasyUser(WechatEasyUser src) {
        strOpenId = new byte[src.strOpenId.length];
        System.arraycopy(src.strOpenId, 0, strOpenId, 0, src.strOpenId.length);
        iImage = new XInt64(src.iImage);
        strMobile = new String(src.strMobile);
        strRegNo = new byte[src.strRegNo.length];
        System.arraycopy(src.strRegNo, 0, strRegNo, 0, src.strRegNo.length);
    }
    
    /**
     * The image value sits second, between the two byte fields, and decode must read it at the
     * same point.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeOctetString(strOpenId);
        iImage.encode(enc);
        enc.encodeNumericString(strMobile);
        enc.encodeOctetString(strRegNo);
        enc.endOf(seq_nr);
    }
    
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        strOpenId = dec.decodeOctetString();
        iImage.decode(dec);
        strMobile = dec.decodeNumericString();
        strRegNo = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }
    
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strOpenId = ");
        os.print(Hex.toString(strOpenId));
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("iImage = ");
        iImage.print(os, indent + 2);
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strMobile = ");
        os.print(strMobile.toString());
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strRegNo = ");
        os.print(Hex.toString(strRegNo));
        os.println();
        for (ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
