/*
 * Describes a free-gift query in which every criterion is optional, and a null field means the
 * criterion is absent. encode writes only the non-null fields into one ASN.1 SEQUENCE, each under
 * an implicit tag made from class 2 and a number from 0 to 7 in field order. decode probes for
 * those tags in the same order and fills just the fields it finds. The copy constructor and print
 * follow the same null checks, so absent fields stay null and are not printed.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 赠品查询条件
 */
public class MdseFreeGiftCondition implements ASN1Type {
  /** [FIELD] nGift */
  public BigInteger piGift = null;
  /** [FIELD] strName */
  public byte[] pstrName = null;
  /** [FIELD] iMdse */
  public BigInteger piMdse = null;
  /** [FIELD] iXMdse */
  public BigInteger piXMdse = null;
  /** [FIELD] iSTime */
  public XIntervalDate piSTime = null;
  /** [FIELD] iETime */
  public XIntervalDate piETime = null;
  /** [FIELD] Limit */
  public XDBRowLimit pLimit = null;
  /** [FIELD] lstOrder */
  public XDBOrderList plstOrder = null;

  public MdseFreeGiftCondition() {
    super();
  }

  /**
   * Null fields stay null in the copy. The byte array and the nested range, limit and order
   * objects are copied, the objects through their own constructors, while the BigInteger ids are
   * shared as immutable values.
   */
  public MdseFreeGiftCondition(MdseFreeGiftCondition param) {
    super();
    if (param.piGift != null) piGift = param.piGift;
    if (param.pstrName != null) {
      pstrName = new byte[param.pstrName.length];
      System.arraycopy(param.pstrName, 0, pstrName, 0, param.pstrName.length);
    }
    if (param.piMdse != null) piMdse = param.piMdse;
    if (param.piXMdse != null) piXMdse = param.piXMdse;
    if (param.piSTime != null) piSTime = new XIntervalDate(param.piSTime);
    if (param.piETime != null) piETime = new XIntervalDate(param.piETime);
    if (param.pLimit != null) pLimit = new XDBRowLimit(param.pLimit);
    if (param.plstOrder != null) plstOrder = new XDBOrderList(param.plstOrder);
  }

  /**
   * [METHOD] Encode this MdseFreeGiftCondition value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // Tag numbers must rise in field order, matching decode. For example, with only piMdse and
    // pLimit set, the sequence holds an integer tagged 2 followed by the limit tagged 6, and
    // nothing else.
    int seq_nr = enc.encodeSequence();
    if (piGift != null) {
      // Each value is preceded by its nextIsImplicit call, which sets the tag that stands in place
      // of the value's own tag.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piGift);
    }
    if (pstrName != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeOctetString(pstrName);
    }
    if (piMdse != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piMdse);
    }
    if (piXMdse != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      enc.encodeInteger(piXMdse);
    }
    if (piSTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piSTime.encode(enc);
    }
    if (piETime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piETime.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftCondition value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Decoding does not reset the fields first, so on a reused object any criterion missing from
    // the input keeps its earlier value.
    int seq_nr = dec.decodeSequence();
    // A true result from nextIsOptional skips the field and leaves it as it was. Otherwise the tag
    // is declared implicit and the value is read. The same test guards every field below, in tag
    // order.
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piGift = dec.decodeInteger();
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      pstrName = dec.decodeOctetString();
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piMdse = dec.decodeInteger();
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piXMdse = dec.decodeInteger();
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      // Nested objects are created only when their tag is present, so on a fresh object absent
      // ranges, limits and orders remain null after decode.
      piSTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piSTime.decode(dec);
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      piETime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piETime.decode(dec);
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      pLimit.decode(dec);
    }
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * [METHOD] Print this MdseFreeGiftCondition value.
   */
  public void print(PrintStream os, int indent) {
    // Only non-null fields produce a line, each indented by indent plus two and printed in tag
    // order.
    os.println("{ -- SEQUENCE --");
    if (piGift != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("piGift = ");
      os.print(piGift.toString());
      os.println(',');
    }
    if (pstrName != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("pstrName = ");
      os.print(Hex.toString(pstrName));
      os.println(',');
    }
    if (piMdse != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if (piXMdse != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("piXMdse = ");
      os.print(piXMdse.toString());
      os.println(',');
    }
    if (piSTime != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("piSTime = ");
      piSTime.print(os, indent+2);
      os.println(',');
    }
    if (piETime != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("piETime = ");
      piETime.print(os, indent+2);
      os.println(',');
    }
    if (pLimit != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent+2);
      os.println(',');
    }
    if (plstOrder != null) {
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent+2);
      os.println();
    }
    for (int ii=0; ii<indent; ++ii) os.print(' ');
    os.print('}');
  }
  public void print(PrintStream os) { print(os, 0); }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
