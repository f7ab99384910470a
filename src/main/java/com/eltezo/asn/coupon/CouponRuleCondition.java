/*
 * Holds a filter over coupon rules made of twelve nullable criteria: rule, brand, denomination,
 * money, limit, bonus type, enable and three dates, plus a row limit and an ordering. It converts
 * to and from an ASN.1 SEQUENCE in which each present field carries its own tag, numbered 0 to 11
 * in declaration order, and null fields are left out entirely. decode probes the tags in the same
 * order that encode writes them, so reordering one method without the other breaks round trips.
 * print and toString show only the fields that are set.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt64;
import com.eltezo.asn.common.XIntervalInt64Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CouponRuleCondition implements ASN1Type {
  public XInt64 piRule = null;
  public BigInteger piBrand = null;
  public XIntervalInt64 piDenomination = null;
  public XIntervalInt64Ex piMoney = null;
  public XIntervalInt64 piLimit = null;
  public com.eltezo.asn.coupon.CouponBonusType piBonusType = null;
  public BigInteger piEnable = null;
  public XIntervalDate piCTime = null;
  public XIntervalDate piSTime = null;
  public XIntervalDate piETime = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public CouponRuleCondition() {
  }

  /**
   * Non-null object fields are passed to their copy constructors, and null fields in arg stay
   * null.
   */
  public CouponRuleCondition( CouponRuleCondition arg ) {
    if( arg.piRule != null )
      piRule = new XInt64( arg.piRule );
    if( arg.piBrand != null )
      piBrand = arg.piBrand;
    if( arg.piDenomination != null )
      piDenomination = new XIntervalInt64( arg.piDenomination );
    if( arg.piMoney != null )
      piMoney = new XIntervalInt64Ex( arg.piMoney );
    if( arg.piLimit != null )
      piLimit = new XIntervalInt64( arg.piLimit );
    if( arg.piBonusType != null )
      piBonusType = new com.eltezo.asn.coupon.CouponBonusType( arg.piBonusType );
    if( arg.piEnable != null )
      piEnable = arg.piEnable;
    if( arg.piCTime != null )
      piCTime = new XIntervalDate( arg.piCTime );
    if( arg.piSTime != null )
      piSTime = new XIntervalDate( arg.piSTime );
    if( arg.piETime != null )
      piETime = new XIntervalDate( arg.piETime );
    if( arg.pLimit != null )
      pLimit = new XDBRowLimit( arg.pLimit );
    if( arg.plstOrder != null )
      plstOrder = new XDBOrderList( arg.plstOrder );
  }

  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    final int seq_nr = enc.encodeSequence();

    if( piRule != null ) {
      // The implicit tag replaces the field's own tag, so a present field is recognised by its
      // number alone.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ));
      piRule.encode( enc );
    }

    if( piBrand != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ));
      enc.encodeInteger( piBrand );
    }

    if( piDenomination != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ));
      piDenomination.encode( enc );
    }

    if( piMoney != null ) {
      // Unlike the other fields, piMoney is tagged explicitly. encodeExplicit opens an outer tag
      // (2, 3) that wraps piMoney's own encoding, and its handle must be passed to endOf to close
      // that wrapper before the next field is written.
      final int ex_id_piMoney1 = enc.encodeExplicit(
        ASN1Encoder.makeTag( 2, 3 )
      );
      piMoney.encode( enc );
      enc.endOf( ex_id_piMoney1 );
    }

    if( piLimit != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 4 ));
      piLimit.encode( enc );
    }

    if( piBonusType != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 5 ));
      piBonusType.encode( enc );
    }

    if( piEnable != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 6 ));
      enc.encodeInteger( piEnable );
    }

    if( piCTime != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 7 ));
      piCTime.encode( enc );
    }

    if( piSTime != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 8 ));
      piSTime.encode( enc );
    }

    if( piETime != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 9 ));
      piETime.encode( enc );
    }

    if( pLimit != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 10 ));
      pLimit.encode( enc );
    }

    if( plstOrder != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 11 ));
      plstOrder.encode( enc );
    }

    enc.endOf( seq_nr );
  }

  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    final int seq_nr = dec.decodeSequence();

    // When nextIsOptional returns false, the tag is next and the object is created only then;
    // absent fields keep their prior value, which is null on a fresh instance.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ))) {
      piRule = new XInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ));
      piRule.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ))) {
      // piBrand and piEnable are plain integers with no object to allocate, so the tag is set and
      // decodeInteger supplies the value directly.
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ));
      piBrand = dec.decodeInteger();
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ))) {
      piDenomination = new XIntervalInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ));
      piDenomination.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ))) {
      // This mirrors the explicit wrapper in encode: decodeExplicit enters tag (2, 3) and endOf
      // leaves it, with no nextIsImplicit call.
      piMoney = new XIntervalInt64Ex();
      final int ex_id_piMoney1 = dec.decodeExplicit(
        ASN1Decoder.makeTag( 2, 3 )
      );
      piMoney.decode( dec );
      dec.endOf( ex_id_piMoney1 );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ))) {
      piLimit = new XIntervalInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 4 ));
      piLimit.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 5 ))) {
      piBonusType = new com.eltezo.asn.coupon.CouponBonusType();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 5 ));
      piBonusType.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 6 ))) {
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 6 ));
      piEnable = dec.decodeInteger();
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 7 ))) {
      piCTime = new XIntervalDate();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 7 ));
      piCTime.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 8 ))) {
      piSTime = new XIntervalDate();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 8 ));
      piSTime.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 9 ))) {
      piETime = new XIntervalDate();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 9 ));
      piETime.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 10 ))) {
      // Here the row limit and ordering use tags 10 and 11, while CouponReportMixCondition uses 3
      // and 4 for the same types; each class numbers its own tags.
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 10 ));
      pLimit.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 11 ))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 11 ));
      plstOrder.decode( dec );
    }

    dec.endOf( seq_nr );
  }

  public void print( PrintStream os, int indent ) {
    // With only piBrand set to 7 and indent 0, the output is the header line, then "  piBrand =
    // 7,", then "}" with no trailing newline.
    os.println( "{ -- SEQUENCE --" );
    if( piRule != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piRule = " );
      piRule.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piBrand != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piBrand = " );
      os.print( piBrand.toString() );
      os.println( ',' );
    }
    if( piDenomination != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piDenomination = " );
      piDenomination.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piMoney != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piMoney = " );
      piMoney.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piLimit != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piLimit = " );
      piLimit.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piBonusType != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piBonusType = " );
      piBonusType.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piEnable != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piEnable = " );
      os.print( piEnable.toString() );
      os.println( ',' );
    }
    if( piCTime != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piCTime = " );
      piCTime.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piSTime != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piSTime = " );
      piSTime.print( os, indent + 2 );
      os.println( ',' );
    }
    if( piETime != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "piETime = " );
      piETime.print( os, indent + 2 );
      os.println( ',' );
    }
    if( pLimit != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "pLimit = " );
      pLimit.print( os, indent + 2 );
      os.println( ',' );
    }
    if( plstOrder != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "plstOrder = " );
      plstOrder.print( os, indent + 2 );
      // Only plstOrder ends with a bare newline; when it is absent, the last printed field still
      // ends with a comma.
      os.println();
    }
    for( int ii = 0; ii < indent; ii ++ ) os.print( ' ' );
    os.print( '}' );
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  /** Returns a string representation of this type. */
  public String toString() {
    // print output is captured in memory and decoded with the platform default charset, matching
    // how the PrintStream encoded it.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }

}
