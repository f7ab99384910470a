/*
 * Wraps a single int that names one coupon rule column, with constants 1 to 12 for the columns,
 * and encodes it as an ASN.1 ENUMERATED value.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CouponRuleColumns implements ASN1Type {
  /**
   * Defaults to 0, which matches none of the constants.
   */
  public int value;

  public static final int IRULE = 1;
  public static final int IBRAND = 2;
  public static final int IDENOMINATION = 3;
  public static final int IMONEY = 4;
  public static final int ILIMIT = 5;
  public static final int IBONUSTYPE = 6;
  public static final int IENABLE = 7;
  public static final int IIMAGE = 8;
  public static final int ICTIME = 9;
  public static final int ISTIME = 10;
  public static final int IETIME = 11;
  public static final int IDESC = 12;

  public CouponRuleColumns() {
  }

  public CouponRuleColumns( int arg ) {
    value = arg;
  }

  public CouponRuleColumns( CouponRuleColumns arg ) {
    value = arg.value;
  }

  public void encode( ASN1Encoder enc ) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode( ASN1Decoder dec ) throws ASN1Exception {
    // Whatever number is read is stored as is; it is not checked against the constants.
    value = dec.decodeEnumeration();
  }

  public void print( PrintStream os, int indent ) {
    // Prints the bare number, for example 5 for ILIMIT; indent plays no part because the output is
    // a single token.
    os.print( value );
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  /** Returns a string representation of this type. */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }

}
