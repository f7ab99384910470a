/*
 * Carries a list of INT64 document numbers together with an optional INT64 coupon, encoded as one
 * ASN.1 SEQUENCE. encode writes the list first and, only when piCoupon is non-null, writes the
 * coupon under implicit context tag [0]. decode reads in the same order and creates the coupon
 * holder only when that tag comes next. print and toString produce the indented text form.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * ASN.1 SEQUENCE data type
 * <PRE>
MdseDocumentBatchPreparation ::= SEQUENCE
{
	lstDoc              XInt64List,
	piCoupon            [0] INT64 OPTIONAL
}
</PRE>
 */
public class MdseDocumentBatchPreparation implements ASN1Type {
  public XInt64List lstDoc;
  public XInt64 piCoupon;
  public MdseDocumentBatchPreparation() {
    lstDoc = new XInt64List();
    piCoupon = null;
  }
  /**
   * Builds a new list and coupon holder from arg's values, and a null coupon in arg stays null.
   */
  public MdseDocumentBatchPreparation( MdseDocumentBatchPreparation arg ) {
    lstDoc = new XInt64List( arg.lstDoc );
    if( arg.piCoupon != null ) piCoupon = new XInt64( arg.piCoupon ); else piCoupon = null;
  }
  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    lstDoc.encode( enc );
    if( piCoupon != null ) {
      // Class 2, number 0 is the context-specific [0]; it replaces the INT64's own tag so decode
      // can spot the optional coupon.
      enc.nextIsImplicit( ASN1Encoder.makeTag( 2, 0 ) );
      piCoupon.encode( enc );
    }
    enc.endOf( seq_nr );
  }
  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    lstDoc.decode( dec );
    // If the element after lstDoc is not tagged [0], piCoupon is left as it was, which is null for
    // a fresh instance.
    if( !dec.nextIsOptional( ASN1Decoder.makeTag( 2, 0 ) ) ) {
      piCoupon = new XInt64();
      dec.nextIsImplicit( ASN1Decoder.makeTag( 2, 0 ) );
      piCoupon.decode( dec );
    }
    dec.endOf( seq_nr );
  }
  public void print( PrintStream os, int indent ) {
    os.println( "{ -- SEQUENCE --" );
    for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
    os.print( "lstDoc = " );
    lstDoc.print( os, indent + 2 );
    os.println( ',' );
    // The coupon line ends without a comma because it is the last field.
    if( piCoupon != null ) {
      for( int ii = 0; ii < indent + 2; ii++ ) os.print( ' ' );
      os.print( "piCoupon = " );
      piCoupon.print( os, indent + 2 );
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
