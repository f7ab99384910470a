/*
 * Stores one ASN.1 ENUMERATED value as a plain int. It is written and read through the encoder's
 * and decoder's enumeration calls and printed as the bare number. toString captures that printed
 * form in memory.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// ASN.1 ENUMERATED.
public class CouponBonusType implements ASN1Type {
  /**
   * These are the named codes. Neither encode nor decode checks value against them, so any int
   * passes through unchanged.
   */
  public final static int INOBONUS = 1;
  public final static int IBONUS = 2;


  /**
   * Left at 0 by the no-argument constructor, which matches neither named code.
   */
  public int value;
  public CouponBonusType() {}
  public CouponBonusType(int arg) {
    this.value = arg;
  }
  public CouponBonusType(CouponBonusType arg) {
    this.value = arg.value;
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }
  public void print(PrintStream os, int indent) {
    os.print(value);
  }
  public void print(PrintStream os) {
    print(os, 0);
  }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
