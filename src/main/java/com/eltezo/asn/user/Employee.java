/*
 * Holds a record made of an EmployeeHdr header, a BigInteger iEmployer and five byte-string
 * fields, and converts it to and from an ASN.1 SEQUENCE. There is no optional part, so encode
 * writes every field untagged in one fixed order. decode reads them back in that same order, so
 * reordering one side alone breaks the match. print shows each byte field as hex on its own line,
 * and toString captures that output as a String.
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

public class Employee implements ASN1Type {
    // 用户ID、创建时间等ID控制信息
    public EmployeeHdr header   = new EmployeeHdr();
    /**
     * Has no default value, so it needs to be set before encode or print.
     */
    public BigInteger  iEmployer;
    public byte[]      strName;
    public byte[]      strPassword;
    public byte[]      strMobile;
    public byte[]      strTeam;
    public byte[]      strDesc;

    public Employee() {
        // default constructor
    }

    /**
     * Every byte array in arg must be non-null, since each length is read directly and a null
     * throws NullPointerException. The arrays are deep-copied, the header is rebuilt through its
     * copy constructor and iEmployer is shared.
     */
    public Employee( Employee arg ) {
        header = new EmployeeHdr( arg.header );
        iEmployer = arg.iEmployer;
        strName = new byte[arg.strName.length];
        System.arraycopy( arg.strName, 0, strName, 0, arg.strName.length );
        strPassword = new byte[arg.strPassword.length];
        System.arraycopy( arg.strPassword, 0, strPassword, 0,
                arg.strPassword.length );
        strMobile = new byte[arg.strMobile.length];
        System
                .arraycopy( arg.strMobile, 0, strMobile, 0,
                        arg.strMobile.length );
        strTeam = new byte[arg.strTeam.length];
        System.arraycopy( arg.strTeam, 0, strTeam, 0, arg.strTeam.length );
        strDesc = new byte[arg.strDesc.length];
        System.arraycopy( arg.strDesc, 0, strDesc, 0, arg.strDesc.length );
    }

    /**
     * The order is fixed: header, then iEmployer, then strName, strPassword, strMobile, strTeam
     * and strDesc. The decoder has no tags to tell these fields apart.
     */
    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode( enc );
        enc.encodeInteger( iEmployer );
        enc.encodeOctetString( strName );
        enc.encodeOctetString( strPassword );
        enc.encodeOctetString( strMobile );
        enc.encodeOctetString( strTeam );
        enc.encodeOctetString( strDesc );
        enc.endOf( seq_nr );
    }

    /**
     * Decodes into the header object made at construction and replaces each other field with a
     * newly decoded value.
     */
    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        header.decode( dec );
        iEmployer = dec.decodeInteger();
        strName = dec.decodeOctetString();
        strPassword = dec.decodeOctetString();
        strMobile = dec.decodeOctetString();
        strTeam = dec.decodeOctetString();
        strDesc = dec.decodeOctetString();
        dec.endOf( seq_nr );
    }

    /**
     * At indent 0 each field appears on its own line, two spaces in, as name = value with a
     * trailing comma. strDesc has no comma, and the closing brace comes last with no newline.
     * iEmployer must be non-null, since its toString is called directly.
     */
    public void print( PrintStream os, int indent ) {
        int ii;

        os.println( "{ -- SEQUENCE --" );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "header = " );
        header.print( os, indent + 2 );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "iEmployer = " );
        os.print( iEmployer.toString() );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "strName = " );
        os.print( Hex.toString( strName ) );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "strPassword = " );
        os.print( Hex.toString( strPassword ) );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "strMobile = " );
        os.print( Hex.toString( strMobile ) );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "strTeam = " );
        os.print( Hex.toString( strTeam ) );
        os.println( ',' );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "strDesc = " );
        os.print( Hex.toString( strDesc ) );
        os.println();
        for( ii = 0; ii < indent; ii++ )
            os.print( ' ' );
        os.print( '}' );

    }

    public void print( PrintStream os ) {
        print( os, 0 );
    }

    public String toString() {
        // Bytes written by print are turned back into a String with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }
}
