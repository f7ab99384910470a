/*
 * Holds an ASN.1 ENUMERATED column code as an int. It is encoded, decoded and printed exactly as
 * the raw number, and toString captures print's output. The codes run from 1 to 23 with no gaps.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// ASN.1 ENUMERATED.
public class CouponReportExtColumns implements ASN1Type {
  /**
   * Codes 1 to 4 use the same names and numbers as CouponReportColumns. A value taken from that
   * type therefore keeps its number here.
   */
  public final static int IUSER = 1;
  public final static int IRULE = 2;
  public final static int ISTATUS = 3;
  public final static int IQUANTITY = 4;
  /**
   * Codes 5 to 11 carry the IUSER prefix.
   */
  public final static int IUSERUSER = 5;
  public final static int IUSERTYPE = 6;
  public final static int IUSERNAME = 7;
  public final static int IUSERPASSWORD = 8;
  public final static int IUSERMOBILE = 9;
  public final static int IUSERNICKNAME = 10;
  public final static int IUSERIMAGE = 11;
  /**
   * Codes 12 to 23 carry the IRULE prefix.
   */
  public final static int IRULERULE = 12;
  public final static int IRULEBRAND = 13;
  public final static int IRULEDENOMINATION = 14;
  public final static int IRULEMONEY = 15;
  public final static int IRULELIMIT = 16;
  public final static int IRULEBONUSTYPE = 17;
  public final static int IRULEENABLE = 18;
  public final static int IRULEIMAGE = 19;
  public final static int IRULECTIME = 20;
  public final static int IRULESTIME = 21;
  public final static int IRULEETIME = 22;
  public final static int IRULEDESC = 23;


  /**
   * Not checked against the listed codes; decode stores whatever number it reads. The default is
   * 0.
   */
  public int value;
  public CouponReportExtColumns() {}
  public CouponReportExtColumns(int arg) {
    this.value = arg;
  }
  public CouponReportExtColumns(CouponReportExtColumns arg) {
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
