/*
 * Query condition for the category report: a required brand integer and an optional row limit,
 * carried as an ASN.1 SEQUENCE. encode writes the limit under the implicit tag from makeTag(2, 0)
 * only when it is set, and decode creates it only when that tag is present, so a null pLimit means
 * no limit was sent.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *
 * 品类报表查询条件
 * 
 */

public class MgmtMdseReportCondition
  implements ASN1Type {

  // 商品品牌
  public BigInteger iBrand;

  // 最大行数
  public XDBRowLimit pLimit = null;


  public MgmtMdseReportCondition() {
  }

  /**
   * The limit is duplicated only when the source has one; otherwise the copy keeps the null
   * default.
   */
  public MgmtMdseReportCondition(MgmtMdseReportCondition arg) {
    iBrand = arg.iBrand;;
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);

  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iBrand);
    // The implicit tag must be announced immediately before pLimit.encode so that it replaces the
    // limit's own tag and the decoder can spot it.
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pLimit.encode(enc);
    }

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_nr = dec.decodeSequence();

    iBrand = dec.decodeInteger();;
    // A false result from nextIsOptional means the tagged limit is present, so a new XDBRowLimit
    // is filled after the tag is announced again.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pLimit.decode(dec);
    }

    dec.endOf(seq_nr);
  }

  /**
   * iBrand must be non-null because it is printed through toString; the limit line is printed only
   * when pLimit exists.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");;
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');;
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

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
