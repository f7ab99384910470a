/*
 * Bundles a free-gift record with two Merchandise values and encodes the three, in that order, as
 * one ASN.1 SEQUENCE. Both merchandise fields share a type and carry no tags, so only their
 * position tells them apart. For that reason encode, decode and print must all keep merchandise
 * before xMerchandise.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 赠品扩展
 */
public class MdseFreeGiftExt implements ASN1Type {
  /** [FIELD] 赠品 */
  public MdseFreeGift gift = new MdseFreeGift();
  /** [FIELD] 目标商品 */
  public Merchandise merchandise = new Merchandise();
  /** [FIELD] 赠品商品 */
  public Merchandise xMerchandise = new Merchandise();

  public MdseFreeGiftExt() {
    super();
  }

  /**
   * Each part is rebuilt through its own copy constructor, so the new object holds distinct gift
   * and Merchandise instances.
   */
  public MdseFreeGiftExt(MdseFreeGiftExt param) {
    super();
    gift = new MdseFreeGift(param.gift);
    merchandise = new Merchandise(param.merchandise);
    xMerchandise = new Merchandise(param.xMerchandise);
  }

  /**
   * [METHOD] Encode this MdseFreeGiftExt value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    gift.encode(enc);
    merchandise.encode(enc);
    xMerchandise.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftExt value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Decoding fills the objects that already sit in the fields rather than creating new ones, so
    // the fields must be non-null, as the initialisers ensure.
    int seq_nr = dec.decodeSequence();
    gift.decode(dec);
    merchandise.decode(dec);
    xMerchandise.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * [METHOD] Print this MdseFreeGiftExt value.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("gift = ");
    gift.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("merchandise = ");
    merchandise.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("xMerchandise = ");
    xMerchandise.print(os, indent+2);
    // Only the last component ends with a bare newline; the earlier ones end with a comma.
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
