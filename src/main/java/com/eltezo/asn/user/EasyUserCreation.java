/*
 * Holds a BigInteger builder number, an EasyUserType value and an optional XInt64, and converts
 * them to and from an ASN.1 SEQUENCE. The first two fields are always written, untagged and in
 * fixed order. The XInt64 follows under implicit tag (2, 0) only when it is present. decode
 * mirrors that order, and print and toString render the same fields as indented text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class EasyUserCreation implements ASN1Type {
    // 规则器
    public BigInteger iBuilder;
    // 组合类型
    public EasyUserType iType    = new EasyUserType();
    public XInt64      piRcmd    = null;// Optional

    public EasyUserCreation() {
        // default constructor
    }

    /**
     * iBuilder is shared, as BigInteger is immutable. iType is copied into a new EasyUserType.
     * piRcmd is copied only when the source has one.
     */
    public EasyUserCreation( EasyUserCreation arg ) {
        iBuilder = arg.iBuilder;
        iType = new EasyUserType( arg.iType );
        if( arg.piRcmd != null )
            piRcmd = new XInt64( arg.piRcmd );
    }

    /**
     * iBuilder has no default value, so it should be set before this object is encoded or printed.
     * print calls toString on it directly.
     */
    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger( iBuilder );
        iType.encode( enc );
        if( piRcmd != null ) {
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
            piRcmd.encode( enc );
        }
        enc.endOf( seq_nr );
    }

    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        iBuilder = dec.decodeInteger();
        // Decodes into the EasyUserType made at construction, so its previous value is
        // overwritten.
        iType.decode( dec );
        // Tag (2, 0) marks the only optional field, so an input without it leaves piRcmd null on a
        // new object.
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
            piRcmd = new XInt64();
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
            piRcmd.decode( dec );
        }
        dec.endOf( seq_nr );
    }

    public void print( PrintStream os, int indent ) {
        int ii;

        os.println( "{ -- SEQUENCE --" );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "iBuilder = " );
        os.print( iBuilder.toString() );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "iType = " );
        iType.print( os, indent + 2 );
        os.println( ',' );
        // When piRcmd is absent, the line for iType still ends with a comma.
        if( piRcmd != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "piRcmd = " );
            piRcmd.print( os, indent + 2 );
            os.println();
        }
        for( ii = 0; ii < indent; ii++ )
            os.print( ' ' );
        os.print( '}' );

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
