/*
 * Pairs one MdseFreeGift with an XInt32PairList of rules and sends both as a two-element ASN.1
 * SEQUENCE, gift first. decode reads the same two components back in that order into the existing
 * objects. The copy constructor duplicates each component through its own copy constructor.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32PairList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 商品赠送信息
 */
public class MdseFreeGiftCreation implements ASN1Type {
  /** [FIELD] 商品赠品 */
  public MdseFreeGift gift = new MdseFreeGift();
  /** [FIELD] 商品赠送规则 */
  public XInt32PairList lstRule = new XInt32PairList();

  public MdseFreeGiftCreation() {
    super();
  }

  /**
   * New MdseFreeGift and XInt32PairList instances are built from those of param, so the two
   * objects are not shared.
   */
  public MdseFreeGiftCreation(MdseFreeGiftCreation param) {
    super();
    gift = new MdseFreeGift(param.gift);
    lstRule = new XInt32PairList(param.lstRule);
  }

  /**
   * [METHOD] Encode this MdseFreeGiftCreation value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    gift.encode(enc);
    lstRule.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftCreation value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // The gift must be read before the rule list because neither is tagged. This order mirrors
    // encode.
    int seq_nr = dec.decodeSequence();
    gift.decode(dec);
    lstRule.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * [METHOD] Print this MdseFreeGiftCreation value.
   */
  public void print(PrintStream os, int indent) {
    // The gift line ends with a comma and the rule list with a newline. Then the closing brace is
    // indented to the caller's level.
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("gift = ");
    gift.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("lstRule = ");
    lstRule.print(os, indent+2);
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
