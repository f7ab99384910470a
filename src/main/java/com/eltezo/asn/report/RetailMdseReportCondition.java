/*
 * Query condition for the sales report, with three optional members: a vendor id, a date interval
 * and a row limit, carried as one ASN.1 SEQUENCE. Each member has its own implicit tag, built by
 * makeTag(2, n) with n being 0, 1 and 2. encode writes only the members that are non-null, and
 * decode sets only those whose tag it finds, so a null field means the member was absent. An
 * all-null condition therefore encodes as an empty SEQUENCE and prints only its braces.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *
 * 商品销售报表的查询条件
 * 
 */

public class RetailMdseReportCondition
  implements ASN1Type {


  // 厂商ID
  public BigInteger piVender;
  // 销售时间段
  public XIntervalDate piTime;
  // 最大行数
  public XDBRowLimit pLimit;


  /**
   * Every member starts null, meaning absent; decode creates only the members that are present.
   */
  public RetailMdseReportCondition() {
    piVender = null;
    piTime = null;
    pLimit = null;
  }

  /**
   * Each member is copied only when the source has it, with the interval and the limit duplicated;
   * the BigInteger vendor id is shared because it is immutable.
   */
  public RetailMdseReportCondition(RetailMdseReportCondition arg) {
    if (arg.piVender != null)
      piVender = arg.piVender;
    if (arg.piTime != null)
      piTime = new XIntervalDate(arg.piTime);;
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    int seq_nr = enc.encodeSequence();

    // Members are written in tag order 0, 1, 2, which is the order decode tests them; each
    // nextIsImplicit call must directly precede the value it tags.
    if (piVender != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piVender);
    }
    if (piTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piTime.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      pLimit.encode(enc);
    }

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_nr = dec.decodeSequence();

    // A true result from nextIsOptional means the tag is absent; when it is present, the vendor id
    // is read as an integer carried under implicit tag 0.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piVender = dec.decodeInteger();;
    }
    // The interval and the limit must be constructed before decoding because their decode methods
    // fill an existing object.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      piTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piTime.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      pLimit.decode(dec);
    }

    dec.endOf(seq_nr);
  }

  /**
   * Only present members are printed, each at indent+2; with all members null, the output is the
   * header line followed by the closing brace at indent.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");;
    int ii;
    if (piVender != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piVender = ");
      os.print(piVender.toString());
      os.println(',');;
    }
    if (piTime != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piTime = ");
      piTime.print(os, indent+2);
      os.println(',');;
    }
    if (pLimit != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent+2);
      os.println();;
    }
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');;
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Captures print(os, 0) in a byte buffer and returns it decoded with the platform default
   * charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
