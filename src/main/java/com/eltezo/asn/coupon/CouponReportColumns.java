/*
 * Holds an ASN.1 ENUMERATED column code as an int. It encodes, decodes and prints the number
 * exactly as stored, with no mapping to names. toString renders the same text as print into a
 * string.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// ASN.1 ENUMERATED.
public class CouponReportColumns implements ASN1Type {
  /**
   * These are the known codes, 1 to 4. value is never checked against them, so decode accepts any
   * number the decoder returns.
   */
  public final static int IUSER = 1;
  public final static int IRULE = 2;
  public final static int ISTATUS = 3;
  public final static int IQUANTITY = 4;


  /**
   * Defaults to 0, which is outside the listed codes.
   */
  public int value;
  public CouponReportColumns() {}
  public CouponReportColumns(int arg) {
    this.value = arg;
  }
  public CouponReportColumns(CouponReportColumns arg) {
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
