/*
 * Combines a CouponReport with a User and a CouponRule into one ASN.1 SEQUENCE. encode and decode
 * visit basic, user and rule in that fixed order, and each part handles its own encoding. print
 * nests each part two spaces deeper, separating the parts with commas.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// ASN.1 SEQUENCE.
public class CouponReportExt implements ASN1Type {
  public CouponReport basic;
  public User user;
  public CouponRule rule;


  /**
   * All three parts are created up front, so decode fills them in place and encode never sees a
   * null part unless a caller assigns one.
   */
  public CouponReportExt() {
    basic = new CouponReport();
    user = new User();
    rule = new CouponRule();
  }
  /**
   * Each part is copied through its own copy constructor rather than shared with the source.
   */
  public CouponReportExt(CouponReportExt arg) {
    this.basic = new CouponReport(arg.basic);
    this.user = new User(arg.user);
    this.rule = new CouponRule(arg.rule);
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The order basic, user, rule must match decode, because the parts carry no tags that would
    // let decode pick them out by type.
    int seq_nr = enc.encodeSequence();
    basic.encode(enc);
    user.encode(enc);
    rule.encode(enc);
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // endOf closes the sequence opened by decodeSequence, using the number that call returned.
    int seq_nr = dec.decodeSequence();
    basic.decode(dec);
    user.decode(dec);
    rule.decode(dec);
    dec.endOf(seq_nr);
  }
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("basic = ");
    basic.print(os, (indent+2));
    os.println(',');
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("user = ");
    user.print(os, (indent+2));
    os.println(',');
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("rule = ");
    rule.print(os, (indent+2));
    os.println();
    for (ii = 0; ii<indent; ii+=1) {
      os.print(' ');
    }
    os.print('}');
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
