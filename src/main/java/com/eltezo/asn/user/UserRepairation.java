/*
 * Pairs a numeric user id with a name and a password, and converts them to and from an ASN.1
 * SEQUENCE of one INTEGER and two OCTET STRINGs. encode and decode walk the three fields in the
 * same order. print shows the id in decimal and both byte fields in hex, and toString returns that
 * text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserRepairation implements ASN1Type {
    public  BigInteger iUser;
    public  byte[] strName;
    public  byte[] strPassword;
    
    public UserRepairation() {
    }
    
    /**
     * iUser is shared rather than copied; BigInteger is immutable, so neither object can change it
     * for the other. Both arrays are copied and must be non-null in src.
     */
    public UserRepairation(UserRepairation src) {
        iUser = src.iUser;
        strName = new byte[src.strName.length];
        System.arraycopy(src.strName, 0, strName, 0, src.strName.length);
        strPassword = new byte[src.strPassword.length];
        System.arraycopy(src.strPassword, 0, strPassword, 0, src.strPassword.length);
    }
    
    /**
     * INTEGER first, then name, then password; decode reads them back in exactly this order.
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iUser);
        enc.encodeOctetString(strName);
        enc.encodeOctetString(strPassword);
        enc.endOf(seq_nr);
    }
    
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        strName = dec.decodeOctetString();
        strPassword = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }
    
    /**
     * iUser is printed with BigInteger.toString, giving decimal digits, so it must be set before
     * printing.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strName = ");
        os.print(Hex.toString(strName));
        os.println(',');
        for (ii=0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPassword = ");
        os.print(Hex.toString(strPassword));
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
