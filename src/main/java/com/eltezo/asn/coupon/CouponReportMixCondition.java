/*
 * Holds a combined query filter of up to five optional parts (report, user and rule conditions, a
 * row limit and an ordering) and converts it to and from an ASN.1 SEQUENCE through the
 * com.ibm.asn1 encoder and decoder. A null part is absent. encode writes only the non-null parts,
 * each under its own implicit tag numbered 0 to 4, and decode recreates a part only when that tag
 * comes next in the input. decode checks the tags in the same fixed order that encode writes them,
 * so the two methods must keep the same field order. print and toString render the parts that are
 * set as indented text.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.user.UserCondition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponReportMixCondition implements  ASN1Type {
  public CouponReportCondition pReport = null;
  public UserCondition pUser = null;
  public CouponRuleCondition pRule = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public CouponReportMixCondition() {
  }

  /**
   * Each non-null part of arg goes through its own type's copy constructor, so this object gets
   * new part objects rather than arg's references; parts that are null in arg stay null here.
   */
  public CouponReportMixCondition( CouponReportMixCondition arg ) {
    if( arg.pReport != null )
      pReport = new CouponReportCondition( arg.pReport );
    if( arg.pUser != null )
      pUser = new UserCondition( arg.pUser );
    if( arg.pRule != null )
      pRule = new CouponRuleCondition( arg.pRule );
    if( arg.pLimit != null )
      pLimit = new XDBRowLimit( arg.pLimit );
    if( arg.plstOrder != null )
      plstOrder = new XDBOrderList( arg.plstOrder );
  }

  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    // The returned handle identifies this SEQUENCE and is closed by endOf at the end; every part
    // written in between is nested inside it.
    final int seq_nr = enc.encodeSequence();

    if( pReport != null ) {
      // nextIsImplicit retags only the next item written, so it has to come directly before the
      // part's encode call; the tag number is what lets decode tell which optional parts are
      // present.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ));
      pReport.encode( enc );
    }

    if( pUser != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 1 ));
      pUser.encode( enc );
    }

    if( pRule != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 2 ));
      pRule.encode( enc );
    }

    if( pLimit != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 3 ));
      pLimit.encode( enc );
    }

    if( plstOrder != null ) {
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 4 ));
      plstOrder.encode( enc );
    }

    enc.endOf( seq_nr );
  }

  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    final int seq_nr = dec.decodeSequence();

    // When nextIsOptional returns false, tag 0 is next, so the part is created and decoded;
    // otherwise pReport keeps its prior value, which is null on a fresh object.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ))) {
      pReport = new CouponReportCondition();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ));
      pReport.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 1 ))) {
      pUser = new UserCondition();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 1 ));
      pUser.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 2 ))) {
      pRule = new CouponRuleCondition();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 2 ));
      pRule.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 3 ))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 3 ));
      pLimit.decode( dec );
    }

    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 4 ))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 4 ));
      plstOrder.decode( dec );
    }

    dec.endOf( seq_nr );
  }

  public void print( PrintStream os, int indent ) {
    // With indent 0 and only pLimit set, this prints the header line, then two spaces, "pLimit =
    // ", the nested output and a comma, then "}" with no trailing newline; nested parts get indent
    // + 2, so their closing brace lines up under the field name.
    os.println( "{ -- SEQUENCE --" );
    if( pReport != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "pReport = " );
      pReport.print( os, indent + 2 );
      os.println( ',' );
    }
    if( pUser != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "pUser = " );
      pUser.print( os, indent + 2 );
      os.println( ',' );
    }
    if( pRule != null ) {
      for( int ii = 0; ii < indent + 2; ii ++ ) os.print( ' ' );
      os.print( "pRule = " );
      pRule.print( os, indent + 2 );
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
      // Only the last field ends with a bare newline; if plstOrder is absent, the last printed
      // field still ends with a comma.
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
    // print output is captured in memory; both the PrintStream and baos.toString use the platform
    // default charset, so the text round-trips unchanged.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }

}
