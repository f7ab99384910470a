/*
 * Carries eleven optional values and converts them to and from an ASN.1 SEQUENCE through the
 * ASN1Type encode and decode pair. A null field is left out of the encoding, and decode fills only
 * the fields whose tags appear. Fields are written and read in tag order (2, 0) through (2, 10),
 * so encode and decode must keep the same order. print and toString give an indented text dump of
 * the set fields.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class TradeActivityCondition implements ASN1Type {  
  // 活动编号
  public XInt64 piActivity = null;
  // 品牌编号
  public BigInteger piBrand = null;
  // 活动类型
  public TradeActivityType piType = null;
  // 活动名称
  public byte[] pstrName = null;
  // 活动算法
  public XInt32Ex piAlgorithm = null;
  // 附加信息
  public byte[] pstrAttach = null;
  // 是否启用
  public XBooleanValue piEnable = null;
  // 是否生效
  public XBooleanValue piActive = null;
  // 创建日期区间
  public XIntervalDate piCTime = null;
  // 返回行数限制
  public XDBRowLimit pLimit = null;
  // 排序方式
  public XDBOrderList plstOrder = null;

  public TradeActivityCondition() {
  }
  
  /**
   * Makes a deep copy. Wrapped values go through their own copy constructors, and byte arrays are
   * duplicated with System.arraycopy, so changing the copy's arrays leaves src untouched. Null
   * fields of src stay null here, and src itself must be non-null.
   */
  public TradeActivityCondition (TradeActivityCondition src) {
    if (src.piActivity != null) {
      this.piActivity = new XInt64(src.piActivity);
    }
    if (src.piBrand != null) {
      this.piBrand = src.piBrand;
    }
    if (src.piType != null) {
      this.piType = new TradeActivityType(src.piType);
    }
    if (src.pstrName != null) {
      this.pstrName = new byte[src.pstrName.length];
      System.arraycopy(src.pstrName, 0, this.pstrName, 0, src.pstrName.length);
    }
    if (src.piAlgorithm != null) {
      this.piAlgorithm = new XInt32Ex(src.piAlgorithm);
    }
    if (src.pstrAttach != null) {
      this.pstrAttach = new byte[src.pstrAttach.length];
      System.arraycopy(src.pstrAttach, 0, this.pstrAttach, 0, src.pstrAttach.length);
    }
    if (src.piEnable != null) {
      this.piEnable = new XBooleanValue(src.piEnable);
    }
    if (src.piActive != null) {
      this.piActive = new XBooleanValue(src.piActive);
    }
    if (src.piCTime != null) {
      this.piCTime = new XIntervalDate(src.piCTime);
    }
    if (src.pLimit != null) {
      this.pLimit = new XDBRowLimit(src.pLimit);
    }
    if (src.plstOrder != null) {
      this.plstOrder = new XDBOrderList(src.plstOrder);
    }
  }
  
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The id returned here must be passed to endOf(id) after the last field to close the sequence.
    int id = enc.encodeSequence();
    if (piActivity != null) {
      // nextIsImplicit makes the following value carry tag (2, 0) in place of its own tag, so the
      // reader must apply the same tag before decoding it.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piActivity.encode(enc);
    }
    if (piBrand != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piBrand);
    }
    if (piType != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      piType.encode(enc);
    }
    if (pstrName != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      enc.encodeOctetString(pstrName);
    }
    if (piAlgorithm != null) {
      // piAlgorithm alone is wrapped. encodeExplicit opens an outer element with tag (2, 4) around
      // the value's own encoding, and endOf(id1) must close it before the next field is written.
      // decode mirrors this with decodeExplicit.
      int id1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 4));
      piAlgorithm.encode(enc);
      enc.endOf(id1);
    }
    if (pstrAttach != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      enc.encodeOctetString(pstrAttach);
    }
    if (piEnable != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      piEnable.encode(enc);
    }
    if (piActive != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      piActive.encode(enc);
    }
    if (piCTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      piCTime.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 10));
      plstOrder.encode(enc);
    }
    enc.endOf(id);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // A field is decoded only when nextIsOptional reports false for its tag. Otherwise the field
    // keeps the value it had before the call, so decoding into a reused instance can leave values
    // from an earlier decode.
    int id = dec.decodeSequence();
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      piActivity = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piActivity.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      piType = new TradeActivityType();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piType.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pstrName = dec.decodeOctetString();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      piAlgorithm = new XInt32Ex();
      int id1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 4));
      piAlgorithm.decode(dec);
      dec.endOf(id1);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      pstrAttach = dec.decodeOctetString();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
      piEnable = new XBooleanValue();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      piEnable.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
      piActive = new XBooleanValue();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      piActive.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      piCTime.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 10))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 10));
      plstOrder.decode(dec);
    }
    dec.endOf(id);
  }

  /**
   * Prints the header line, then one line for each non-null field, indented by level+2 spaces,
   * with nested values printed at that deeper level. The closing brace is indented by level. Each
   * field line except plstOrder ends with a comma. For example, with level 0 and only piBrand = 5
   * set, the output is the header line, "  piBrand = 5," and "}".
   */
  public void print(PrintStream os, int level) {
    os.println("{ -- SEQUENCE --");
    if (piActivity != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piActivity = ");
      piActivity.print(os, level+2);
      os.println(',');
    }
    if (piBrand != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }
    if (piType != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piType = ");
      piType.print(os, level+2);
      os.println(',');
    }
    if (pstrName != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("pstrName = ");
      // Byte strings are shown as hex through Hex.toString instead of being read as text.
      os.print(Hex.toString(pstrName));
      os.println(',');
    }
    if (piAlgorithm != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piAlgorithm = ");
      piAlgorithm.print(os, level+2);
      os.println(',');
    }
    if (pstrAttach != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("pstrAttach = ");
      os.print(Hex.toString(pstrAttach));
      os.println(',');
    }
    if (piEnable != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piEnable = ");
      piEnable.print(os, level+2);
      os.println(',');
    }
    if (piActive != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piActive = ");
      piActive.print(os, level+2);
      os.println(',');
    }
    if (piCTime != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("piCTime = ");
      piCTime.print(os, level+2);
      os.println(',');
    }
    if (pLimit != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, level+2);
      os.println(',');
    }
    if (plstOrder != null) {
      for (int i=0; i<level+2; i++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, level+2);
      os.println();
    }
    for (int i=0; i<level; i++) os.print(' ');
    os.print('}');
  }
  
  public void print(PrintStream os) {
    print(os, 0);
  }
  
  /**
   * Renders print(os, 0) into an in-memory buffer. baos.toString() converts the bytes with the
   * platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
