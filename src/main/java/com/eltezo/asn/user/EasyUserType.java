/*
 * Wraps one int as an ASN.1 ENUMERATED value, with IEASYRETAIL as its only named constant. encode
 * and decode pass value through unchanged, and print writes the bare number.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class EasyUserType implements ASN1Type {
    // 经由易称接口注册的用户
    public static final int IEASYRETAIL              = 1;

    public int value;

    /**
     * Leaves value at 0, which matches no named constant, until it is set or decoded.
     */
    public EasyUserType() {
    }

    public EasyUserType( int arg ) {
        value = arg;
    }

    public EasyUserType( EasyUserType arg ) {
        value = arg.value;
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        enc.encodeEnumeration( value );
    }

    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        // Any decoded number is accepted as is; it is not checked against IEASYRETAIL.
        value = dec.decodeEnumeration();
    }

    /**
     * indent is not used here; the number is printed on the current line with no line break.
     */
    public void print( PrintStream os, int indent ) {
        os.print( value );
    }

    public void print( PrintStream os ) {
        print( os, 0 );
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }
}
