/*
 * Groups a user number, a rule and a ticket status into one ASN.1 SEQUENCE, which serves as the
 * header of CouponReport. encode and decode handle iUser, iRule and iStatus in that fixed order.
 * iRule and iStatus encode themselves, while iUser is written as a plain INTEGER.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// ASN.1 SEQUENCE.
public class CouponReportHdr implements ASN1Type {
  /**
   * Left null by the no-argument constructor. encode and print use it directly, so it must be
   * assigned first.
   */
  public BigInteger iUser;
  public XInt64 iRule;
  public CouponTicketStatus iStatus;


  /**
   * iRule and iStatus are created here so that decode can fill them in place. iUser is instead
   * replaced outright with the BigInteger the decoder returns.
   */
  public CouponReportHdr() {
    iRule = new XInt64();
    iStatus = new CouponTicketStatus();
  }
  public CouponReportHdr(CouponReportHdr arg) {
    // The BigInteger is shared, which is harmless because it is immutable. The other two fields
    // are copied through their copy constructors, so the copy does not alias the source's mutable
    // parts.
    this.iUser = arg.iUser;
    this.iRule = new XInt64(arg.iRule);
    this.iStatus = new CouponTicketStatus(arg.iStatus);
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // Must stay in the same order as decode, because the members carry only their default tags and
    // are matched purely by position.
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iUser);
    iRule.encode(enc);
    iStatus.encode(enc);
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iUser = dec.decodeInteger();
    iRule.decode(dec);
    iStatus.decode(dec);
    dec.endOf(seq_nr);
  }
  public void print(PrintStream os, int indent) {
    // Each field line is indented two spaces past the caller's indent, and that deeper indent is
    // passed on to nested print calls. The closing brace returns to the caller's indent.
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println(',');
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("iRule = ");
    iRule.print(os, (indent+2));
    os.println(',');
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("iStatus = ");
    iStatus.print(os, (indent+2));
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
