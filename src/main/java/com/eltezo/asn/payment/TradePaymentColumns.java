/*
 * Wraps a single int that is sent as an ASN.1 ENUMERATED value, with named constants for the
 * values 1 to 14. encode and decode move value unchanged, and print and toString show it as a
 * plain number.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentColumns implements ASN1Type {

  //CONSTRUCTORS

  public TradePaymentColumns() {
  }

  public TradePaymentColumns(int arg) {
    value = arg;
  }

  public TradePaymentColumns(TradePaymentColumns arg) {
    value = arg.value;
  }

  //DATA

  public int value;

  /**
   * The constants are plain ints with no link to value. decode stores whatever number arrives
   * without checking it against this range, and the no-argument constructor leaves value at 0,
   * which matches none of them.
   */
  public static final int IPAYMENT = 1;
  public static final int ITYPE = 2;
  public static final int IMASK = 3;
  public static final int IATTACH = 4;
  public static final int IUSER = 5;
  public static final int ICOUPON = 6;
  public static final int IFEEALL = 7;
  public static final int IFEECOUPON = 8;
  public static final int IFEEBONUS = 9;
  public static final int IFEEMONEY = 10;
  public static final int ITUNNEL = 11;
  public static final int ITRADENO = 12;
  public static final int ICTIME = 13;
  public static final int IETIME = 14;

  //MEMBER FUNCTIONS

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }

  /**
   * indent is ignored because the value always prints as a single number on one line.
   */
  public void print(PrintStream os,int indent) {
    os.print(value);
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
  }
}
