/*
 * Holds one coupon rule record and converts it to and from an ASN.1 SEQUENCE of twelve fields in a
 * fixed order. Every field except piMoney is mandatory and is written untagged in declaration
 * order. piMoney is the only optional field, and it carries an implicit tag numbered 0 so the
 * decoder can detect it. Object-typed fields start as empty instances that decode fills in place,
 * while iBrand, iEnable and strDesc are replaced outright. print and toString render the record as
 * indented text, showing strDesc in hexadecimal.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CouponRule implements ASN1Type {
  public CouponRuleHdr header = new CouponRuleHdr();
  /**
   * Null after the default constructor; it must be set before print, which calls toString on it.
   */
  public BigInteger iBrand;
  public XInt64 iDenomination = new XInt64();
  /**
   * This is the only optional field: null means absent, and encode and print then skip it.
   */
  public XInt64 piMoney = null;
  public XInt64 iLimit = new XInt64();
  public com.eltezo.asn.coupon.CouponBonusType iBonusType = new com.eltezo.asn.coupon.CouponBonusType();
  public BigInteger iEnable;
  public XInt64 iImage = new XInt64();
  public XDate iCTime = new XDate();
  public XDate iSTime = new XDate();
  public XDate iETime = new XDate();
  /**
   * Raw octets rather than text: encoded as an OCTET STRING and printed as hex.
   */
  public byte[] strDesc;

  public CouponRule() {
  }

  /**
   * Nested objects are passed to their copy constructors, and the BigInteger fields are shared
   * because BigInteger is immutable. strDesc gets a fresh array, so the two records never share
   * description bytes. arg.strDesc must be non-null because its length is read.
   */
  public CouponRule( CouponRule arg ) {
    header = new CouponRuleHdr( arg.header );
    iBrand = arg.iBrand;
    iDenomination = new XInt64( arg.iDenomination );
    if( arg.piMoney != null )
      piMoney = new XInt64( arg.piMoney );
    iLimit = new XInt64( arg.iLimit );
    iBonusType = new com.eltezo.asn.coupon.CouponBonusType( arg.iBonusType );
    iEnable = arg.iEnable;
    iImage = new XInt64( arg.iImage );
    iCTime = new XDate( arg.iCTime );
    iSTime = new XDate( arg.iSTime );
    iETime = new XDate( arg.iETime );
    strDesc = new byte[ arg.strDesc.length ];
    System.arraycopy( arg.strDesc, 0, strDesc, 0, arg.strDesc.length );
  }

  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    final int seq_nr = enc.encodeSequence();

    header.encode( enc );
    enc.encodeInteger( iBrand );
    iDenomination.encode( enc );

    if( piMoney != null ) {
      // piMoney sits between the untagged iDenomination and iLimit, so this tag is the only signal
      // the decoder has that the field was written.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ));
      piMoney.encode( enc );
    }

    iLimit.encode( enc );
    iBonusType.encode( enc );
    enc.encodeInteger( iEnable );
    iImage.encode( enc );
    iCTime.encode( enc );
    iSTime.encode( enc );
    iETime.encode( enc );
    enc.encodeOctetString( strDesc );

    enc.endOf( seq_nr );
  }

  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    final int seq_nr = dec.decodeSequence();

    header.decode( dec );
    iBrand = dec.decodeInteger();
    iDenomination.decode( dec );

    // This is probed at the same position encode writes it, right after iDenomination. If tag 0 is
    // not next, piMoney keeps its prior value and decoding moves on to iLimit.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ))) {
      piMoney = new XInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ));
      piMoney.decode( dec );
    }

    iLimit.decode( dec );
    iBonusType.decode( dec );
    iEnable = dec.decodeInteger();
    iImage.decode( dec );
    iCTime.decode( dec );
    iSTime.decode( dec );
    iETime.decode( dec );
    // The description array is replaced with the decoded bytes, not copied into the old array.
    strDesc = dec.decodeOctetString();

    dec.endOf( seq_nr );
  }

  public void print( PrintStream os, int indent ) {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "header = " );
    header.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iBrand = " );
    os.print( iBrand.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iDenomination = " );
    iDenomination.print( os, indent + 2 );
    os.println( ',' );
    if( piMoney != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piMoney = " );
      piMoney.print( os, indent + 2 );
      os.println( ',' );
    }
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iLimit = " );
    iLimit.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iBonusType = " );
    iBonusType.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iEnable = " );
    os.print( iEnable.toString() );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iImage = " );
    iImage.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iCTime = " );
    iCTime.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iSTime = " );
    iSTime.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "iETime = " );
    iETime.print( os, indent + 2 );
    os.println( ',' );
    for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
    os.print( "strDesc = " );
    // The bytes go through Hex.toString, so the description appears as hexadecimal digits rather
    // than as decoded characters.
    os.print( Hex.toString( strDesc ));
    os.println();
    for( int ii = 0; ii < indent; ii ++ ) os.print( ' ' );
    os.print( '}' );
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  /** Returns a string representation of this type. */
  public String toString() {
    // print output is captured in memory and read back using the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }

}
