/*
 * Carries a name, a current password and a new password as raw byte arrays, and converts them to
 * and from an ASN.1 SEQUENCE of three OCTET STRINGs. encode and decode handle the fields in the
 * same fixed order, which the wire form depends on because the elements carry no names. print
 * dumps each field as hex at a given indent, and toString captures that dump as a String.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class UserPasswordModifier implements ASN1Type {
    public  byte[] strName;
    public  byte[] strPassword;
    public  byte[] strPasswordNew;
    
    public UserPasswordModifier() {
    }
    
    /**
     * Copies each array into a new one, so later changes to the bytes in src do not show here.
     * Every field of src must be non-null.
     */
    public UserPasswordModifier(UserPasswordModifier src) {
        strName = new byte[src.strName.length];
        System.arraycopy(src.strName, 0, strName, 0, src.strName.length);
        strPassword = new byte[src.strPassword.length];
        System.arraycopy(src.strPassword, 0, strPassword, 0, src.strPassword.length);
        strPasswordNew = new byte[src.strPasswordNew.length];
        System.arraycopy(src.strPasswordNew, 0, strPasswordNew, 0, src.strPasswordNew.length);
    }
    
    /**
     * Field order here must stay identical to decode; reordering one side alone makes the fields
     * swap values.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeOctetString(strName);
        enc.encodeOctetString(strPassword);
        enc.encodeOctetString(strPasswordNew);
        enc.endOf(seq_nr);
    }
    
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        strName = dec.decodeOctetString();
        strPassword = dec.decodeOctetString();
        strPasswordNew = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }
    
    /**
     * The opening brace gets no leading indent, so the caller positions it. The closing brace gets
     * no newline, so an enclosing print can put a comma right after it.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strName = ");
        os.print(Hex.toString(strName));
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPassword = ");
        os.print(Hex.toString(strPassword));
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPasswordNew = ");
        os.print(Hex.toString(strPasswordNew));
        os.println();
        for (ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    /**
     * Closing the PrintStream flushes it before the buffer is read. The bytes become text in the
     * platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
