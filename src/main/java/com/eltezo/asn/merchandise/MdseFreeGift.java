/*
 * Carries one free-gift record: a nested header, a name as raw bytes, two integer merchandise ids,
 * and start and end XDate values. encode and decode walk the fields in the same fixed order inside
 * one ASN.1 SEQUENCE with no tags, so only its position identifies each field. The copy
 * constructor builds separate header, name and date objects, while print and toString give an
 * indented text dump.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 商品赠品
 */
public class MdseFreeGift implements ASN1Type {
  /** [FIELD] 记录ID */
  public MdseFreeGiftHdr header = new MdseFreeGiftHdr();
  /** [FIELD] 赠品名称 */
  public byte[] strName;
  /** [FIELD] 目标商品ID */
  public BigInteger iMdse;
  /** [FIELD] 赠品商品ID */
  public BigInteger iXMdse;
  /** [FIELD] 优惠开始时间 */
  public XDate iSTime = new XDate();
  /** [FIELD] 优惠结束时间 */
  public XDate iETime = new XDate();

  public MdseFreeGift() {
    super();
  }

  /**
   * Requires param.strName to be non-null, since its length is read. The BigInteger ids are
   * shared, which is harmless because BigInteger is immutable.
   */
  public MdseFreeGift(MdseFreeGift param) {
    super();
    header = new MdseFreeGiftHdr(param.header);
    strName = new byte[param.strName.length];
    System.arraycopy(param.strName, 0, strName, 0, param.strName.length);
    iMdse = param.iMdse;
    iXMdse = param.iXMdse;
    iSTime = new XDate(param.iSTime);
    iETime = new XDate(param.iETime);
  }

  /**
   * [METHOD] Encode this MdseFreeGift value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The field order here must match decode exactly. Swapping iMdse and iXMdse on one side only
    // would silently exchange the two ids.
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strName);
    enc.encodeInteger(iMdse);
    enc.encodeInteger(iXMdse);
    iSTime.encode(enc);
    iETime.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGift value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    strName = dec.decodeOctetString();
    iMdse = dec.decodeInteger();
    iXMdse = dec.decodeInteger();
    iSTime.decode(dec);
    iETime.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * [METHOD] Print this MdseFreeGift value.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("header = ");
    header.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("strName = ");
    // The name is shown as hex through Hex.toString, because the field is kept as raw bytes.
    os.print(Hex.toString(strName));
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("iMdse = ");
    // Throws NullPointerException if iMdse was never set, and the same holds for iXMdse below.
    os.print(iMdse.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("iXMdse = ");
    os.print(iXMdse.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("iSTime = ");
    iSTime.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("iETime = ");
    iETime.print(os, indent+2);
    os.println();
    for (ii=0; ii<indent; ++ii) os.print(' ');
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
