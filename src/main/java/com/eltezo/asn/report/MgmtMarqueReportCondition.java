/*
 * Query condition for the brand report: a category integer, a list of spec values and an optional
 * row limit, carried as one ASN.1 SEQUENCE. The row limit is the only optional member. encode
 * writes it under the implicit tag from makeTag(2, 0) only when it is set, and decode detects it
 * by that tag, so pLimit stays null when it is absent. print and toString give readable text of
 * the same structure.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.merchandise.MdseSpecValuesList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 *
 * 进销存报表的查询条件
 * 
 */

public class MgmtMarqueReportCondition
  implements ASN1Type {


  // 商品品类
  public BigInteger iMdse;
  // 商品属性
  public MdseSpecValuesList lstSpec;
  // 最大行数
  public XDBRowLimit pLimit = null;


  /**
   * Only lstSpec is created up front, because decode fills it in place; pLimit is created by
   * decode only when its tag is present.
   */
  public MgmtMarqueReportCondition() {
    lstSpec = new MdseSpecValuesList();
  }

  /**
   * The spec list and the limit, when present, are duplicated; when the source has no limit, the
   * copy keeps its null default.
   */
  public MgmtMarqueReportCondition(MgmtMarqueReportCondition arg) {
    iMdse = arg.iMdse;
    lstSpec = new MdseSpecValuesList(arg.lstSpec);
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iMdse);
    lstSpec.encode(enc);
    if (pLimit != null) {
      // Announcing the tag right before pLimit.encode makes it replace the limit's own outer tag,
      // which is what the decoder tests for.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pLimit.encode(enc);
    }

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_nr = dec.decodeSequence();

    iMdse = dec.decodeInteger();
    lstSpec.decode(dec);
    // A true result from nextIsOptional means the tagged element is absent; only when it is
    // present is a fresh XDBRowLimit made, and the same implicit tag is announced again before
    // decoding, mirroring encode.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pLimit.decode(dec);
    }

    dec.endOf(seq_nr);
  }

  /**
   * iMdse must be non-null because it is printed through toString; the limit line appears only
   * when pLimit is set.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");;
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("lstSpec = ");
    lstSpec.print(os, indent+2);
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
