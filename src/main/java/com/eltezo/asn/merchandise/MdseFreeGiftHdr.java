/*
 * Holds the gift id that heads a free-gift record, encoded as a one-integer ASN.1 SEQUENCE and
 * decoded the same way.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 赠品记录头部
 */
public class MdseFreeGiftHdr implements ASN1Type {
  /** [FIELD] 赠品ID */
  public BigInteger iGift;

  public MdseFreeGiftHdr() {
    super();
  }

  /**
   * The id reference is shared with param, which is harmless because BigInteger is immutable.
   */
  public MdseFreeGiftHdr(MdseFreeGiftHdr param) {
    super();
    iGift = param.iGift;
  }

  /**
   * [METHOD] Encode this MdseFreeGiftHdr value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // iGift starts out null, so it must be set before encode or print. print calls
    // iGift.toString() and would throw NullPointerException on null.
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iGift);
    enc.endOf(seq_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftHdr value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iGift = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * [METHOD] Print this MdseFreeGiftHdr value.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ++ii) os.print(' ');
    os.print("iGift = ");
    os.print(iGift.toString());
    os.println();
    for (ii=0; ii<indent; ++ii) os.print(' ');
    os.print('}');
  }
  public void print(PrintStream os) { print(os, 0); }
  /**
   * print writes through a PrintStream into a byte buffer. close flushes it, and the bytes become
   * a String in the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
