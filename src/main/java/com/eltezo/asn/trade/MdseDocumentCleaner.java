/*
 * Names one INT64 document and an optional boolean flag, encoded as an ASN.1 SEQUENCE. The flag
 * goes on the wire under implicit context tag [0] only when piForcely is non-null, and decode
 * creates it only when that tag comes next. print lists iDoc and the flag when it is present, and
 * toString returns that text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * ASN.1 SEQUENCE data type
 * <PRE>
MdseDocumentCleaner ::= SEQUENCE
{
	iDoc                INT64,
	piForcely           [0] BOOLEAN OPTIONAL
}
</PRE>
 */
public class MdseDocumentCleaner implements ASN1Type {
  public XInt64 iDoc;
  /**
   * Null means absent, which differs from a present XBooleanValue holding false: that value is
   * still encoded under [0].
   */
  public XBooleanValue piForcely;
  public MdseDocumentCleaner() {
    iDoc = new XInt64();
    piForcely = null;
  }
  /**
   * Rebuilds iDoc from arg, and rebuilds piForcely only when arg has one.
   */
  public MdseDocumentCleaner( MdseDocumentCleaner arg ) {
    iDoc = new XInt64( arg.iDoc );
    if( arg.piForcely != null ) piForcely = new XBooleanValue( arg.piForcely ); else piForcely = null;
  }
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    iDoc.encode( enc );
    if( piForcely != null ) {
      // The context-specific [0] set here must match the tag decode checks, or the flag would be
      // read as absent.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
      piForcely.encode( enc );
    }
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iDoc.decode( dec );
    // When the next tag is not [0], decoding moves straight to the end of the sequence and
    // piForcely keeps its prior value.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
      piForcely = new XBooleanValue();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
      piForcely.decode( dec );
    }
    dec.endOf( seq_nr );
  }
  public void print( PrintStream os, int indent ) {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iDoc = " );
    iDoc.print( os, indent + 2 );
    os.println( ',' );
    if( piForcely != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "piForcely = " );
      piForcely.print( os, indent + 2 );
      os.println();
    }
    for( int ii = 0; ii < indent; ii++ ) os.print( ' ' );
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
