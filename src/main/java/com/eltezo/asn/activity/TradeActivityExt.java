/*
 * Bundles a required activity and brand with an optional algorithm and carries them as one ASN.1
 * SEQUENCE. activity and brand are written untagged, in that order. pAlgorithm follows only when
 * it is non-null, under implicit tag (2, 0).
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradeActivityExt implements ASN1Type {  
  // 交易活动
  public TradeActivity activity = new TradeActivity();
  // 品牌
  public MdseBrand brand = new MdseBrand();
  public ActivityAlgorithm pAlgorithm = null;
  public TradeActivityExt() {
  }
  
  /**
   * Copies activity and brand through their copy constructors, so both must be non-null in src or
   * a NullPointerException is thrown. pAlgorithm is copied only when present.
   */
  public TradeActivityExt (TradeActivityExt src) {
    this.activity = new TradeActivity(src.activity);
    this.brand = new MdseBrand(src.brand);
    if (src.pAlgorithm != null) {
      this.pAlgorithm = new ActivityAlgorithm(src.pAlgorithm);
    }
  }
  
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int id = enc.encodeSequence();
    activity.encode(enc);
    brand.encode(enc);
    if (pAlgorithm != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pAlgorithm.encode(enc);
    }
    enc.endOf(id);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int id = dec.decodeSequence();
    // activity and brand are read without any optional-tag check, into the objects the fields
    // already hold, and must come in this order.
    activity.decode(dec);
    brand.decode(dec);
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      pAlgorithm = new ActivityAlgorithm();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pAlgorithm.decode(dec);
    }
    dec.endOf(id);
  }

  /**
   * activity and brand are always printed, each ending with a comma. pAlgorithm, if set, closes
   * the list without one.
   */
  public void print(PrintStream os, int level) {
    os.println("{ -- SEQUENCE --");
    for (int i=0; i<level+2; i++) os.print(' ');
    os.print("activity = ");
    activity.print(os, level+2);
    os.println(',');
    for (int i=0; i<level+2; i++) os.print(' ');
    os.print("brand = ");
    brand.print(os, level+2);
    os.println(',');
    if (pAlgorithm != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("pAlgorithm = ");
      pAlgorithm.print(os, level+2);
      os.println();
    }
    for (int i=0; i<level; i++) os.print(' ');
    os.print('}');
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
