/*
 * Holds a header, a union id and up to three optional open ids, and converts them to and from an
 * ASN.1 SEQUENCE. The header encodes and decodes itself first, followed by the union id as an
 * OCTET STRING. Each optional id is written only when non-null, under its own implicit tag. On
 * decode, the next tag decides whether an id is present, so the tags used by encode and decode
 * must stay paired. print lists only the ids that are present.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUser implements ASN1Type {
    public WechatUserHdr header = new WechatUserHdr();
    public byte[] strUnionId;
    /**
     * Null means absent for all three open ids; no other value marks a missing id.
     */
    public  byte[] pstrOpenId = null;
    public  byte[] pstrOpenId2 = null;
    public  byte[] pstrOpenId3 = null;
    
    public WechatUser() {
    }
    
    /**
     * The header and union id are copied unconditionally, so they must be non-null in src. Each
     * open id is copied only when present, so a null in src stays null here.
     */
    public WechatUser(WechatUser src) {
        header = new WechatUserHdr(src.header);
        strUnionId = new byte[src.strUnionId.length];
        System.arraycopy(src.strUnionId, 0, strUnionId, 0, src.strUnionId.length);
        if (src.pstrOpenId != null) {
            pstrOpenId = new byte[src.pstrOpenId.length];
            System.arraycopy(src.pstrOpenId, 0, pstrOpenId, 0, src.pstrOpenId.length);
        }
        if (src.pstrOpenId2 != null) {
            pstrOpenId2 = new byte[src.pstrOpenId2.length];
            System.arraycopy(src.pstrOpenId2, 0, pstrOpenId2, 0, src.pstrOpenId2.length);
        }
        if (src.pstrOpenId3 != null) {
            pstrOpenId3 = new byte[src.pstrOpenId3.length];
            System.arraycopy(src.pstrOpenId3, 0, pstrOpenId3, 0, src.pstrOpenId3.length);
        }
    }
    
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeOctetString(strUnionId);
        // Each present id is written with an implicit tag in place of the OCTET STRING tag, built
        // from (2, 0), (2, 1) and (2, 2). The distinct tags let the decoder tell which id it is
        // reading when some are skipped.
        if (pstrOpenId != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
            enc.encodeOctetString(pstrOpenId);
        }
        if (pstrOpenId2 != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
            enc.encodeOctetString(pstrOpenId2);
        }
        if (pstrOpenId3 != null) {
            enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
            enc.encodeOctetString(pstrOpenId3);
        }
        enc.endOf(seq_nr);
    }
    
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        strUnionId = dec.decodeOctetString();
        // A false result from nextIsOptional means the next element carries this tag, so the same
        // tag is declared implicit and the bytes are read. On true, the field is not assigned and
        // keeps any value it held before decode.
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
            pstrOpenId = dec.decodeOctetString();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
            pstrOpenId2 = dec.decodeOctetString();
        }
        if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
            dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
            pstrOpenId3 = dec.decodeOctetString();
        }
        dec.endOf(seq_nr);
    }
    
    /**
     * Absent ids are left out of the dump. For example, with only pstrOpenId set, the lines are
     * header, strUnionId and pstrOpenId, each ending in a comma, followed by the closing brace.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strUnionId = ");
        os.print(Hex.toString(strUnionId));
        os.println(',');
        if (pstrOpenId != null) {
            for (ii=0; ii < indent + 2; ii++) os.print(' ');
            os.print("pstrOpenId = ");
            os.print(Hex.toString(pstrOpenId));
            os.println(',');
        }
        if (pstrOpenId2 != null) {
            for (ii=0; ii < indent + 2; ii++) os.print(' ');
            os.print("pstrOpenId2 = ");
            os.print(Hex.toString(pstrOpenId2));
            os.println(',');
        }
        if (pstrOpenId3 != null) {
            for (ii=0; ii < indent + 2; ii++) os.print(' ');
            os.print("pstrOpenId3 = ");
            os.print(Hex.toString(pstrOpenId3));
            os.println();
        }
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
