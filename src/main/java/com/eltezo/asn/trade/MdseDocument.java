/*
 * Models a merchandise document as one ASN.1 SEQUENCE of thirteen fields, mixing nested ASN1Type
 * objects, BigInteger INTEGERs and a raw byte array remark. encode writes them in schema order,
 * and decode reads them back in that same order, so the two methods and the schema must change
 * together. The reference document, location and end time are optional: each is null when absent
 * and carries implicit context tag [0], [1] or [2] on the wire. print and toString give an
 * indented text dump with the remark shown in hex.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressLocation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN.1 SEQUENCE data type
 * <PRE>
MdseDocument ::= SEQUENCE
{
	header          MdseDocumentHdr,
	iBrand          INTEGER,
	iType           MdseDocumentType,
	iVender         INTEGER,
	iVendee         INTEGER,
	piRefDoc        [0] INT64 OPTIONAL,
	iQuantity       INTEGER,
	iPQuantity      INTEGER,
	iStatus         MdseDocumentStatus,
	pLocation       [1] ExpressLocation OPTIONAL,
	iCTime          XDate,
	piETime         [2] XDate OPTIONAL,
	strRemark       OCTET STRING
}
</PRE>
 */
public class MdseDocument implements ASN1Type {
  public MdseDocumentHdr header;
  public BigInteger iBrand;
  public MdseDocumentType iType;
  public BigInteger iVender;
  public BigInteger iVendee;
  public XInt64 piRefDoc;
  public BigInteger iQuantity;
  public BigInteger iPQuantity;
  public MdseDocumentStatus iStatus;
  public ExpressLocation pLocation;
  public XDate iCTime;
  public XDate piETime;
  public byte[] strRemark;
  /**
   * Allocates the nested holders but leaves iBrand, iVender, iVendee, iQuantity, iPQuantity and
   * strRemark null. They must be set, or filled by decode, before print, which calls toString on
   * each BigInteger, and before the copy constructor, which reads strRemark.length.
   */
  public MdseDocument() {
    header = new MdseDocumentHdr();
    iType = new MdseDocumentType();
    piRefDoc = null;
    iStatus = new MdseDocumentStatus();
    pLocation = null;
    iCTime = new XDate();
    piETime = null;
  }
  /**
   * BigInteger fields are shared because BigInteger is immutable, while nested holders are rebuilt
   * from arg's. strRemark gets its own array, so changing the copy's remark bytes leaves arg's
   * bytes untouched.
   */
  public MdseDocument( MdseDocument arg ) {
    header = new MdseDocumentHdr( arg.header );
    iBrand = arg.iBrand;
    iType = new MdseDocumentType( arg.iType );
    iVender = arg.iVender;
    iVendee = arg.iVendee;
    if( arg.piRefDoc != null ) piRefDoc = new XInt64( arg.piRefDoc ); else piRefDoc = null;
    iQuantity = arg.iQuantity;
    iPQuantity = arg.iPQuantity;
    iStatus = new MdseDocumentStatus( arg.iStatus );
    if( arg.pLocation != null ) pLocation = new ExpressLocation( arg.pLocation ); else pLocation = null;
    iCTime = new XDate( arg.iCTime );
    if( arg.piETime != null ) piETime = new XDate( arg.piETime ); else piETime = null;
    strRemark = new byte[arg.strRemark.length];
    System.arraycopy( arg.strRemark, 0, strRemark, 0, arg.strRemark.length );
  }
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    header.encode( enc );
    enc.encodeInteger( iBrand );
    iType.encode( enc );
    enc.encodeInteger( iVender );
    enc.encodeInteger( iVendee );
    if( piRefDoc != null ) {
      // makeTag(2, 0) is the context-specific [0] of the schema; it is set just before
      // piRefDoc.encode so that element carries it.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
      piRefDoc.encode( enc );
    }
    enc.encodeInteger( iQuantity );
    enc.encodeInteger( iPQuantity );
    iStatus.encode( enc );
    if( pLocation != null ) {
      // Each optional field's tag must differ from the tag of the mandatory field after it,
      // because decode decides presence by peeking at the next tag.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ) );
      pLocation.encode( enc );
    }
    iCTime.encode( enc );
    if( piETime != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ) );
      piETime.encode( enc );
    }
    enc.encodeOctetString( strRemark );
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode( dec );
    iBrand = dec.decodeInteger();
    iType.decode( dec );
    iVender = dec.decodeInteger();
    iVendee = dec.decodeInteger();
    // When the next tag is not [0], piRefDoc is treated as absent and stays as it was, null for a
    // fresh instance. That same element is then read as iQuantity.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
      piRefDoc = new XInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
      piRefDoc.decode( dec );
    }
    iQuantity = dec.decodeInteger();
    iPQuantity = dec.decodeInteger();
    iStatus.decode( dec );
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ) ) ) {
      pLocation = new ExpressLocation();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ) );
      pLocation.decode( dec );
    }
    iCTime.decode( dec );
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ) ) ) {
      piETime = new XDate();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ) );
      piETime.decode( dec );
    }
    // The remark is a raw OCTET STRING, so any bytes are accepted, and print shows them through
    // Hex.toString rather than as text.
    strRemark = dec.decodeOctetString();
    dec.endOf( seq_nr );
  }
  /**
   * Every field line except the last ends with a comma. Optional fields add a line only when
   * non-null, so a document with no optional parts prints ten field lines.
   */
  public void print( PrintStream os, int indent ) {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "header = " );
    header.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iBrand = " );
    os.print( iBrand.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iType = " );
    iType.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iVender = " );
    os.print( iVender.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iVendee = " );
    os.print( iVendee.toString() );
    os.println( ',' );
    if( piRefDoc != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "piRefDoc = " );
      piRefDoc.print( os, indent + 2 );
      os.println( ',' );
    }
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iQuantity = " );
    os.print( iQuantity.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iPQuantity = " );
    os.print( iPQuantity.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iStatus = " );
    iStatus.print( os, indent + 2 );
    os.println( ',' );
    if( pLocation != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "pLocation = " );
      pLocation.print( os, indent + 2 );
      os.println( ',' );
    }
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "iCTime = " );
    iCTime.print( os, indent + 2 );
    os.println( ',' );
    if( piETime != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "piETime = " );
      piETime.print( os, indent + 2 );
      os.println( ',' );
    }
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "strRemark = " );
    os.print( Hex.toString( strRemark ) );
    os.println();
    for( int ii = 0; ii < indent; ii++ ) os.print( ' ' );
    os.print( '}' );
  }
  public void print( PrintStream os ) {
    print( os, 0 );
  }
  /**
   * Renders print at indent 0 into a byte buffer, and ByteArrayOutputStream.toString turns those
   * bytes into a String using the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }
}
