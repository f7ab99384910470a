/*
 * Holds one INT64 document number, a MdseQuantityList of merchandise entries and an optional
 * boolean, and converts them to and from ASN.1 through the ASN1Encoder and ASN1Decoder pair.
 * encode and decode walk the fields in schema order inside a single SEQUENCE. The optional boolean
 * travels under implicit context tag [0] only when it is non-null. print renders the same fields
 * as indented text, and toString captures that text through an in-memory stream.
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
MdseCatalogueQuantityList ::= SEQUENCE
{
	iDoc                INT64,
	lstMerchandise      MdseQuantityList,
	piAutoClean         [0] BOOLEAN OPTIONAL
}
</PRE>
 */
public class MdseCatalogueQuantityList implements ASN1Type {
  public XInt64 iDoc;
  public MdseQuantityList lstMerchandise;
  /**
   * Null means absent: encode omits it, print skips its line, and decode creates it only when a
   * [0] element is next in the input.
   */
  public XBooleanValue piAutoClean;
  public MdseCatalogueQuantityList() {
    iDoc = new XInt64();
    lstMerchandise = new MdseQuantityList();
    piAutoClean = null;
  }
  /**
   * Builds new holders from the values in arg, and a null piAutoClean in arg stays null here.
   */
  public MdseCatalogueQuantityList( MdseCatalogueQuantityList arg ) {
    iDoc = new XInt64( arg.iDoc );
    lstMerchandise = new MdseQuantityList( arg.lstMerchandise );
    if( arg.piAutoClean != null ) piAutoClean = new XBooleanValue( arg.piAutoClean ); else piAutoClean = null;
  }
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    iDoc.encode( enc );
    lstMerchandise.encode( enc );
    if( piAutoClean != null ) {
      // Tag class 2 is context-specific, so makeTag(2, 0) is the schema's [0]; it is set right
      // before piAutoClean.encode so the tag lands on that element instead of the boolean's own
      // tag.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
      piAutoClean.encode( enc );
    }
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iDoc.decode( dec );
    lstMerchandise.decode( dec );
    // A false result from nextIsOptional means a [0] element follows, so only then is a holder
    // made and read; otherwise piAutoClean keeps its current value, which is null for a fresh
    // instance.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
      piAutoClean = new XBooleanValue();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
      piAutoClean.decode( dec );
    }
    dec.endOf( seq_nr );
  }
  public void print( PrintStream os, int indent ) {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iDoc = " );
    iDoc.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "lstMerchandise = " );
    lstMerchandise.print( os, indent + 2 );
    os.println( ',' );
    if( piAutoClean != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "piAutoClean = " );
      piAutoClean.print( os, indent + 2 );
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
