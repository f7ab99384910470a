/*
 * Carries user search criteria: an optional BigInteger user number, optional name bytes and an
 * optional XDBRowLimit. encode writes only the non-null fields, each under its own implicit tag,
 * (2, 0), (2, 1) or (2, 2), in that order. decode tests for each tag in the same order, so a
 * condition with all fields null encodes as an empty SEQUENCE and decodes back to all nulls. print
 * lists only the fields that are set.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BasicUserAllCondition implements ASN1Type {
    // 用户ID
    public BigInteger      piUser   = null;// Optional
    // 用户名字符串
    public byte[]          pstrNameAll = null; // Optional
    
    public XDBRowLimit       pLimit = null;// Optional

    public BasicUserAllCondition() {
        // default constructor
    }

    /**
     * piUser is shared, since BigInteger is immutable. The name bytes get a fresh array of the
     * same length, so later edits to either array stay separate. The row limit is rebuilt through
     * its copy constructor.
     */
    public BasicUserAllCondition( BasicUserAllCondition arg ) {
        if( arg.piUser != null )
            piUser = arg.piUser;
                
        if( arg.pstrNameAll != null ) {
            pstrNameAll = new byte[arg.pstrNameAll.length];
            System.arraycopy( arg.pstrNameAll, 0, pstrNameAll, 0,
                    arg.pstrNameAll.length );
        }
        if( arg.pLimit != null )
            pLimit = new XDBRowLimit( arg.pLimit );
    }

    public void encode( ASN1Encoder enc ) throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        if( piUser != null ) {
            // The tag has to be set right before the element it applies to. encodeInteger then
            // writes piUser under tag (2, 0) in place of the usual INTEGER tag.
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
            enc.encodeInteger( piUser );
        }
        if( pstrNameAll != null ) {
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
            enc.encodeOctetString( pstrNameAll );
        }
        if( pLimit != null ) {
            enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
            pLimit.encode( enc );
        }
        enc.endOf( seq_nr );
    }

    public void decode( ASN1Decoder dec ) throws ASN1Exception {
        int seq_nr = dec.decodeSequence();
        // A field missing from the input leaves its member as it was, so decoding into a reused
        // condition can keep an earlier piUser, name or limit.
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
            piUser = dec.decodeInteger();
        }
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) ) {
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
            pstrNameAll = dec.decodeOctetString();
        }
        if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) ) {
            pLimit = new XDBRowLimit();
            dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
            pLimit.decode( dec );
        }
        dec.endOf( seq_nr );
    }

    /**
     * With no field set, the output is only the header line followed by the indented closing
     * brace.
     */
    public void print( PrintStream os, int indent ) {
        int ii;

        os.println( "{ -- SEQUENCE --" );
        if( piUser != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "piUser = " );
            os.print( piUser.toString() );
            os.println( ',' );
        }
        if( pstrNameAll != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "pstrNameAll = " );
            // The name is shown as hex from Hex.toString rather than as text, so no character set
            // is assumed for these bytes.
            os.print( Hex.toString( pstrNameAll ) );
            os.println( ',' );
        }
        if( pLimit != null ) {
            for( ii = 0; ii < indent + 2; ii++ )
                os.print( ' ' );
            os.print( "pLimit = " );
            pLimit.print( os, indent + 2 );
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
