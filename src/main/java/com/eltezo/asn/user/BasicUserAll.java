/*
 * Bundles a User with an optional WechatUser and an optional MdseDeputizeDocument, and converts
 * the bundle to and from an ASN.1 SEQUENCE. The user part comes first and has no tag. Each
 * optional part is written only when its field is non-null, under its own implicit tag. decode
 * checks for those tags in the same order. print and toString give an indented text form that
 * shows only the parts that are present.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BasicUserAll implements ASN1Type {
    // 基本用户信息
    public User            user     = new User();
    // 完成微信用户信息 ( 非微信授权则为 null )
    public WechatUser      pWechatUser = null;
    // 业务员注册记录 ( 非业务员则为 null )
public MdseDeputizeDocument
                       pRegistry = null;

    public BasicUserAll() {
        // default constructor
    }

    /**
     * Builds new User, WechatUser and MdseDeputizeDocument objects through their copy constructors
     * rather than sharing the argument's. An absent optional part stays null.
     */
    public BasicUserAll( BasicUserAll arg ) {
        user = new User( arg.user );
        if( arg.pWechatUser != null )
            pWechatUser = new WechatUser( arg.pWechatUser );
        if( arg.pRegistry != null )
            pRegistry = new MdseDeputizeDocument( arg.pRegistry );
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        user.encode( enc );
        if( pWechatUser != null ) {
            // The implicit tag replaces the WechatUser's own tag in the output, which lets decode
            // tell it apart from the registry part. The two optional parts must keep distinct tags
            // and this order.
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
            pWechatUser.encode( enc );
        }
        if( pRegistry != null ) {
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
            pRegistry.encode( enc );
        }
        enc.endOf( seq_nr );
    }

    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // Decodes into the User object made at construction, so its earlier contents are replaced.
        user.decode( dec );
        // decode for wechat
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
            pWechatUser = new WechatUser();
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
            pWechatUser.decode( dec );
        }
        // decode for registry
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) ) {
            pRegistry = new MdseDeputizeDocument();
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
            pRegistry.decode( dec );
        }
        dec.endOf( seq_nr );
    }

    public void print( PrintStream os, int indent ) {
        int ii;

        os.println( "{ -- SEQUENCE --" );
        for( ii = 0; ii < indent + 2; ii++ )
            os.print( ' ' );
        os.print( "user = " );
        user.print( os, indent + 2 );
        os.println( ',' );
        if( pWechatUser != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "pWechatUser = " );
            pWechatUser.print( os, indent + 2 );
            os.println( ',' );
        }
        if( pRegistry != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "pRegistry = " );
            pRegistry.print( os, indent + 2 );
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
