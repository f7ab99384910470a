/*
 * Holds a set of optional report conditions as an ASN.1 SEQUENCE. Each member is written only when
 * non-null, under an implicit context tag numbered 0 to 5 in field order. decode checks the same
 * tags in the same order and fills only the members it finds. print likewise lists only non-null
 * members, so the null fields are what mark "absent" throughout encode, decode, print and copying.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// ASN.1 SEQUENCE; every member is optional and context-tagged.
public class CouponReportCondition implements ASN1Type {
  /**
   * Each of these six fields is null when the condition is absent. A null field is simply skipped
   * by encode and print.
   */
  public BigInteger piUser;
  public XInt64 piRule;
  public XInt32List plstStatus;
  public XIntervalInt32 piQuantity;
  public XDBRowLimit pLimit;
  public XDBOrderList plstOrder;


  public CouponReportCondition() {
    piUser = null;
    piRule = null;
    plstStatus = null;
    piQuantity = null;
    pLimit = null;
    plstOrder = null;
  }
  /**
   * A null source field stays null in the copy. piUser is shared because BigInteger is immutable,
   * and every other present member is copied through its own copy constructor.
   */
  public CouponReportCondition(CouponReportCondition arg) {
    if (arg.piUser != null) {
      piUser = arg.piUser;
    }
    if (arg.piRule != null) {
      piRule = new XInt64(arg.piRule);
    }
    if (arg.plstStatus != null) {
      plstStatus = new XInt32List(arg.plstStatus);
    }
    if (arg.piQuantity != null) {
      piQuantity = new XIntervalInt32(arg.piQuantity);
    }
    if (arg.pLimit != null) {
      pLimit = new XDBRowLimit(arg.pLimit);
    }
    if (arg.plstOrder != null) {
      plstOrder = new XDBOrderList(arg.plstOrder);
    }
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (this.piUser != null) {
      // makeTag(2, n) builds a tag of class 2 with number n. nextIsImplicit makes that tag replace
      // the member's own tag, so the tag alone tells decode which member follows. The numbers 0 to
      // 5 must stay in step with decode.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piUser);
    }
    if (this.piRule != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piRule.encode(enc);
    }
    if (this.plstStatus != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      plstStatus.encode(enc);
    }
    if (this.piQuantity != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piQuantity.encode(enc);
    }
    if (this.pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      pLimit.encode(enc);
    }
    if (this.plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // A member is decoded only when nextIsOptional returns false for its tag. Members are tested
    // in the same order encode writes them, because each check looks only at the next tag. decode
    // never clears fields, so when an object is reused, absent members keep their earlier values.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piUser = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      // The member object is created only after presence is confirmed, so an absent member stays
      // null.
      piRule = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piRule.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      plstStatus = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      plstStatus.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      piQuantity = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piQuantity.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }
  public void print(PrintStream os, int indent) {
    // If every member is null, the output at indent 0 is just the header line followed by "}".
    os.println("{ -- SEQUENCE --");
    int ii;
    if (piUser != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("piUser = ");
      os.print(piUser.toString());
      // Every member except plstOrder ends its line with a comma. When plstOrder is null, the last
      // printed member therefore still ends with a comma.
      os.println(',');
    }
    if (piRule != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("piRule = ");
      piRule.print(os, (indent+2));
      os.println(',');
    }
    if (plstStatus != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("plstStatus = ");
      plstStatus.print(os, (indent+2));
      os.println(',');
    }
    if (piQuantity != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("piQuantity = ");
      piQuantity.print(os, (indent+2));
      os.println(',');
    }
    if (pLimit != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("pLimit = ");
      pLimit.print(os, (indent+2));
      os.println(',');
    }
    if (plstOrder != null) {
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      os.print("plstOrder = ");
      plstOrder.print(os, (indent+2));
      os.println();
    }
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
